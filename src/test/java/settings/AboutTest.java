/*
 * Drives the about screen in Robolectric and checks the app name, the version and a credit entry
 * with its link buttons. It also checks that each '|'-separated link gets its own button that
 * opens that address, and that the back button finishes the activity.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AboutFragment;

import com.google.android.material.button.MaterialButton;
import com.popmods.popwalls.R;

import org.blinksd.popwallz.activities.AboutActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private AboutActivity about() {
        // setup() takes the activity through create, start and resume, so its fragment and views
        // exist.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private String openedLink(AboutActivity activity, ViewGroup buttons, int index) {
        buttons.getChildAt(index).performClick();
        // getNextStartedActivity() removes the intent it returns, so successive clicks are read
        // one by one, in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void showsAppAndCreditsWithLinkButtons() {
        AboutActivity activity = about();
        assertEquals("Wallpapers", ((TextView) activity.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());

        // One entry per credit (the progress bar is gone although no photo loads offline); a
        // divider follows the first person only.
        LinearLayout list = activity.findViewById(R.id.person_list);
        // Two credits give two entries; only the first has a divider as a third child.
        assertEquals(2, list.getChildCount());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertEquals(3, first.getChildCount());
        assertEquals(2, ((ViewGroup) list.getChildAt(1)).getChildCount());
        assertEquals("Jordan Lee", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Developer", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());

        // Telegram, GitHub (two links), Website
        ViewGroup buttons = (ViewGroup) ((ViewGroup) first.getChildAt(1)).getChildAt(0);
        // Four buttons for three services, because one service's link string holds two links.
        assertEquals(4, buttons.getChildCount());
        assertTrue(buttons.getChildAt(0) instanceof MaterialButton);
        assertEquals("https://example.org/telegram/jordan_lee", openedLink(activity, buttons, 0));
    }

    @Test
    public void eachPartOfALinkStringGetsItsOwnButton() {
        AboutActivity activity = about();
        AboutFragment fragment = (AboutFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.about_container);
        LinearLayout buttons = new LinearLayout(activity);
        // The string splits on '|' into three links, and their order is kept.
        fragment.addLinkButtons(buttons, R.drawable.web, "https://a.example|https://b.example|https://c.example");
        assertEquals(3, buttons.getChildCount());
        assertEquals("https://a.example", openedLink(activity, buttons, 0));
        assertEquals("https://b.example", openedLink(activity, buttons, 1));
        assertEquals("https://c.example", openedLink(activity, buttons, 2));
    }

    @Test
    public void backButtonFinishesTheScreen() {
        AboutActivity activity = about();
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
