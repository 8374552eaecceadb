/*
 * Builds the about screen: a back button, the app's icon, name and version from the package
 * manager, and a credits list read from the about.json asset. Each credit becomes a person row
 * with a photo loaded through Glide, a horizontally scrolling row of link buttons and, except for
 * the last, a divider. addSocialLinks looks up known link keys and hands each value to
 * addLinkButtons, which creates one outlined button per link with a LinkClickListener.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.palette.BackgroundLoader;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.button.MaterialButton;
import com.popmods.popwalls.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.UiUtils;

import wallpaper.InsetsListener;

public class AboutFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        
        View backButton = view.findViewById(R.id.back_button);
        // The insets listener is only attached on API 28 and later; earlier versions leave the top
        // bar without it.
        backButton.setOnClickListener(new ActionClickListener(6, this));
        View topBar = (View) backButton.getParent();
        if (Build.VERSION.SDK_INT >= 28) {
            topBar.setOnApplyWindowInsetsListener(new InsetsListener());
            topBar.requestApplyInsets();
        }
        // Any failure while reading package info leaves the header views as they were inflated,
        // and the credits list is still built.
        try {
            final PackageManager pm = requireContext().getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(requireContext().getPackageName(), 0);
            AppCompatImageView iv = view.findViewById(R.id.app_icon);
            iv.setImageDrawable(pi.applicationInfo.loadIcon(pm));
            iv.setClipToOutline(true);
            ((AppCompatTextView) view.findViewById(R.id.app_name))
                    .setText(pi.applicationInfo.loadLabel(pm));
            ((AppCompatTextView) view.findViewById(R.id.app_version))
                    .setText(String.format(requireContext().getResources().
                            getString(R.string.about_version), pi.versionName));
        } catch (Throwable ignored) {}
        LinearLayout listLayout = view.findViewById(R.id.person_list);

        // Indeterminate spinner shown while the credits are read. It is removed only after every
        // entry has been added.
        ProgressBar progressBar = new ProgressBar(view.getContext(), null,
                android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        listLayout.addView(progressBar);

        // Any exception here ends the whole block. Entries already added stay, and the spinner
        // remains because its removal follows the loop.
        try {
            AssetManager am = requireActivity().getAssets();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream is = am.open("about.json");
            byte[] buffer = new byte[4096];
            int length;
            while ((length = is.read(buffer)) > 0) {
                baos.write(buffer, 0, length);
            }
            is.close();
            baos.close();
            // The asset must be a JSON object with a "credits" array whose entries have "name",
            // "job", "photo" and a "links" object; a missing key throws and stops the list.
            final JSONArray jsonArray = new JSONObject(baos.toString())
                    .getJSONArray("credits");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ViewGroup layout = (ViewGroup) LayoutInflater.
                        from(requireContext()).inflate(R.layout.fragment_about_person, listLayout, false);
                ((AppCompatTextView) layout.findViewById(android.R.id.text1))
                        .setText(object.getString("name"));
                // The text column's parent gets weight 1, so it takes the row width left over
                // after the photo.
                AppCompatTextView textView = layout.findViewById(android.R.id.text2);
                textView.setText(object.getString("job"));
                ((LinearLayout.LayoutParams) ((View) textView.getParent()).
                        getLayoutParams()).weight = 1f;
                String photo = object.getString("photo");
                // Photo values without an http or https scheme are formatted together with
                // BackgroundLoader.baseAddress into a full address.
                if (!photo.startsWith("http://") && !photo.startsWith("https://")) {
                    String urlFormat = null;
                    try {
                        urlFormat = AppUtils.decrypt(BackgroundLoader.decryptionKey, "");
                    } catch (Throwable ignored) {}
                    photo = String.format(urlFormat, BackgroundLoader.baseAddress, photo);
                }
                AppCompatImageView imageView = layout.findViewById(R.id.about_person_icon);
                // Glide.with(layout) ties the request to the row's lifecycle. The cross-fade is
                // enabled so the photo fades in over the placeholder.
                Glide.with(layout).load(photo).centerCrop()
                        .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder()
                                .setCrossFadeEnabled(true).build())).into(imageView);

                // Vertical wrapper stacking the person row, its scrollable link buttons and an
                // optional divider.
                LinearLayout l = new LinearLayout(requireContext());
                l.setOrientation(LinearLayout.VERTICAL);
                HorizontalScrollView scrollView = new HorizontalScrollView(requireContext());
                LinearLayout solLayout = new LinearLayout(requireContext());
                addSocialLinks(solLayout, object.getJSONObject("links"));
                scrollView.addView(solLayout);

                l.addView(layout);
                l.addView(scrollView);
                // The divider is skipped after the last entry. It is 2 dp tall with 8 dp side
                // margins and a 16 dp top margin.
                if (i != jsonArray.length() - 1) {
                    View divider = new View(requireContext());
                    divider.setAlpha(0.1f);
                    divider.setBackgroundColor(UiUtils.textColor(requireContext()));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, view.getResources().
                                    getDisplayMetrics()));
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.getResources().
                            getDisplayMetrics());
                    lp.leftMargin = margin;
                    lp.rightMargin = margin;
                    lp.topMargin = margin * 2;
                    divider.setLayoutParams(lp);
                    l.addView(divider);
                }
                listLayout.addView(l);
            }
            listLayout.removeView(progressBar);
        } catch (final Throwable ignored) {}
        return view;
    }

    /**
     * One button per '|'-separated link, all sharing the icon res. For example, "a|b" yields two
     * buttons, each opening its own entry; trailing empty pieces are dropped by split.
     */
    public final void addLinkButtons(LinearLayout linearLayout, int res, String singleLinkString) {
        String[] links = singleLinkString.split("\\|");
        for (int i = 0; i < links.length; i++) {
            MaterialButton materialButton = new MaterialButton(linearLayout.getContext(), null,
                    R.attr.materialButtonOutlinedStyle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    linearLayout.getResources().getDisplayMetrics());
            materialButton.setLayoutParams(lp);
            materialButton.setIcon(ResourcesCompat.getDrawable(linearLayout.getResources(), res,
                    linearLayout.getContext().getTheme()));
            materialButton.setIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, linearLayout.getResources().getDisplayMetrics()));
            materialButton.setInsetBottom(0);
            materialButton.setInsetTop(0);
            // The icon sits at the text end with zero padding and zero vertical insets; with no
            // text set, the button is just the tinted icon.
            materialButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_END);
            materialButton.setIconPadding(0);
            materialButton.setIconTint(ColorStateList.valueOf(UiUtils.textColor(requireContext())));
            materialButton.setIconTintMode(PorterDuff.Mode.SRC_ATOP);
            // Each listener gets the whole array and its index, so it opens only the link at that
            // position.
            materialButton.setOnClickListener(new LinkClickListener(this, links, i));
            linearLayout.addView(materialButton);
        }
    }

    /**
     * Checks seven fixed keys in this fixed order, so the button order does not depend on the key
     * order in the JSON; absent keys add nothing.
     */
    public final void addSocialLinks(LinearLayout linearLayout, JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("Telegram")) {
            addLinkButtons(linearLayout, R.drawable.telegram, jsonObject.getString("Telegram"));
        }
        if (jsonObject.has("GitHub")) {
            addLinkButtons(linearLayout, R.drawable.github, jsonObject.getString("GitHub"));
        }
        if (jsonObject.has("GitLab")) {
            addLinkButtons(linearLayout, R.drawable.gitlab, jsonObject.getString("GitLab"));
        }
        if (jsonObject.has("Instagram")) {
            addLinkButtons(linearLayout, R.drawable.instagram, jsonObject.getString("Instagram"));
        }
        if (jsonObject.has("Twitter")) {
            addLinkButtons(linearLayout, R.drawable.twitter, jsonObject.getString("Twitter"));
        }
        if (jsonObject.has("Website")) {
            addLinkButtons(linearLayout, R.drawable.web, jsonObject.getString("Website"));
        }
        if (jsonObject.has("Apps")) {
            addLinkButtons(linearLayout, R.drawable.google_play, jsonObject.getString("Apps"));
        }
    }
}
