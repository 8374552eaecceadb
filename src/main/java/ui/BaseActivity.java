package ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.f_2;

/**
 * Every screen lays out behind transparent system bars.
 */
public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f_2.C(getWindow());
    }
}
