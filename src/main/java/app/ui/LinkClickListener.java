/*
 * Click handler that opens one link from a shared array with an ACTION_VIEW intent started from
 * the owning AboutFragment.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {

    public final AboutFragment fragment;
    public final String[] links;
    public final int index;

    public LinkClickListener(AboutFragment fragment, String[] links, int index) {
        this.fragment = fragment;
        this.links = links;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The index is fixed at construction, so each button always opens the same entry of the
        // array.
        intent.setData(Uri.parse(links[index]));
        fragment.startActivity(intent, null);
    }
}
