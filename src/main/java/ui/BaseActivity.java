/*
 * Base activity that turns on edge-to-edge drawing, right after creation, for every screen that
 * extends it.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Every screen lays out behind transparent system bars.
 */
public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.drawBehindSystemBars(getWindow());
    }
}
