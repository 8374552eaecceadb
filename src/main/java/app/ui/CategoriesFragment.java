package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.popmods.popwalls.R;

public class CategoriesFragment extends z_2 implements CategoriesListener {

    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup rootLayout) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_categories, rootLayout, false);
        RecyclerView categories = view.findViewById(R.id.wallpaper_categories);
        g();
        categories.setLayoutManager(new GridLayoutManager());
        c0_2 activity = g();
        categories.setAdapter(new CategoriesAdapter(activity, CategoriesFragment.this));
        return view;
    }
}
