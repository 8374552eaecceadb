/*
 * Sets the about layout, then adds AboutFragment into about_container, but only on first creation.
 */
package org.blinksd.popwallz.activities;

import android.os.Bundle;

import app.ui.AboutFragment;

import com.popmods.popwalls.R;

import ui.BaseActivity;

/**
 * The about screen: hosts AboutFragment.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, so that about_container exists when the
        // fragment is attached.
        setContentView(R.layout.activity_about);
        // After a restart the fragment manager has already put the fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.about_container, new AboutFragment())
                    .commit();
        }
    }
}
