/*
 * Hands the category index from its intent to a new WallpapersFragment, moving it from the extra
 * "category" to the argument "categoryIndex" that the fragment reads.
 */
package org.blinksd.popwallz.activities;

import android.os.Bundle;

import app.ui.WallpapersFragment;

import com.popmods.popwalls.R;

import ui.BaseActivity;

/**
 * The wallpapers of one category, its index in the catalog given as the extra "category".
 */
public class CategoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        if (savedInstanceState == null) {
            WallpapersFragment fragment = new WallpapersFragment();
            Bundle args = new Bundle();
            // A missing extra gives -1, so the fragment lists every wallpaper.
            args.putInt("categoryIndex", getIntent().getIntExtra("category", -1));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.category_container, fragment).commit();
        }
    }
}
