/*
 * Shows wallpaper categories as a two-column grid. The fragment passes itself to CategoriesAdapter
 * as the CategoriesListener together with the hosting activity, so item interactions come back
 * through this fragment. Nothing is saved or restored beyond what Fragment does by default.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.popmods.popwalls.R;

public class CategoriesFragment extends Fragment implements CategoriesListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup rootLayout, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_categories, rootLayout, false);
        RecyclerView categories = view.findViewById(R.id.wallpaper_categories);
        categories.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        FragmentActivity activity = getActivity();
        categories.setAdapter(new CategoriesAdapter(activity, this));
        return view;
    }
}
