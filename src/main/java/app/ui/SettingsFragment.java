/*
 * Builds the settings screen from three rows, each holding a title and a summary text view:
 * clearing the app cache, the about entry and the color calculation tweaks. The cache row shows
 * the current cache size and is refreshed in onResume. The about row and the color row both use
 * SettingsClickListener, with actions 0 and 1.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.popmods.popwalls.R;

import ui.UiUtils;

public class SettingsFragment extends Fragment {
    /**
     * This value is passed as the flags to getPackageInfo, which asks for no extra package data.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    // Builds the settings screen
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        View clearFiles = view.findViewById(R.id.clear_app_cache);
        // Each row's layout reuses the platform text1 and text2 ids for its title and summary.
        TextView title = clearFiles.findViewById(android.R.id.text1);
        TextView summary = clearFiles.findViewById(android.R.id.text2);
        title.setText(R.string.action_clear_app_cache);
        summary.setText(UiUtils.cacheSizeText());
        clearFiles.setOnClickListener(new ActionClickListener(7, summary));

        View about = view.findViewById(R.id.about_app);
        TextView aboutTitle = about.findViewById(android.R.id.text1);
        TextView aboutSummary = about.findViewById(android.R.id.text2);
        // If the package lookup or the formatting fails, the about row keeps the text from its
        // layout and still opens the about screen.
        try {
            PackageManager manager = requireActivity().getPackageManager();
            PackageInfo pkg = manager.getPackageInfo(requireActivity().getPackageName(), DEFAULT_VALUE);
            // The title gets the app's label and the summary gets its version name, each placed
            // into a string resource's format.
            aboutTitle.setText(String.format(requireContext().getResources().getString(R.string.about_app), pkg.applicationInfo.loadLabel(manager)));
            aboutSummary.setText(String.format(requireContext().getResources().getString(R.string.about_version), pkg.versionName));
        } catch (Throwable ignored) {
        }
        about.setOnClickListener(new SettingsClickListener(this, 0));

        View colorCalculation = view.findViewById(R.id.color_calculation);
        TextView calculationTitle = colorCalculation.findViewById(android.R.id.text1);
        TextView calculationSummary = colorCalculation.findViewById(android.R.id.text2);
        calculationTitle.setText(R.string.color_calculation_tweaks);
        // This row has only a title, so its summary is removed from the layout rather than left
        // blank.
        calculationSummary.setVisibility(View.GONE);
        colorCalculation.setOnClickListener(new SettingsClickListener(this, 1));

        return view;
    }

    // Refreshes the shown cache size when the screen becomes active again
    @Override
    public void onResume() {
        // Super sets the flag the fragment lifecycle checks. The fragment lifecycle throws if it
        // stays false.
        super.onResume();
        // getView() is null before the view is created and after it is destroyed.
        if (getView() != null) {
            // The summary is looked up again by id because no reference to it is kept from
            // onCreateView.
            View view = getView().findViewById(R.id.clear_app_cache);
            TextView summary = view.findViewById(android.R.id.text2);
            summary.setText(UiUtils.cacheSizeText());
        }
    }
}
