/*
 * Shows each category of the app-wide catalog as a list row with its name, wallpaper count and a
 * cover image that Glide loads with a cross-fade. The constructor copies the catalog's categories
 * once, so the rows reflect the catalog as it stood when the adapter was made. Each row's click
 * goes to a ClickListener built with the adapter and the bound category, and each image load
 * reports to a WallpaperBackgroundListener.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.model.Wallpaper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.popmods.popwalls.R;

import java.util.ArrayList;

import org.blinksd.popwallz.PopWallzApp;

import recycler.ItemAdapter;
import recycler.ItemHolder;
import wallpaper.ClickListener;

public final class CategoriesAdapter extends ItemAdapter {
    public final ArrayList categories = new ArrayList<>();
    public final CategoriesListener listener;
    public final Context context;

    public CategoriesAdapter(FragmentActivity ctx, CategoriesListener listener) {
        context = ctx;
        this.listener = listener;
        // The list is copied once here, and getItemCount and onBindViewHolder read only this copy,
        // so categories added to the catalog later do not appear.
        categories.addAll(PopWallzApp.catalog.categories);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ItemHolder rawHolder, int position) {
        // The cast holds because onCreateViewHolder below always builds a CategoryViewHolder.
        final CategoryViewHolder holder = (CategoryViewHolder) rawHolder;

        final Category category = (Category) categories.get(position);
        holder.itemView.setOnClickListener(new ClickListener(this, 1, category));

        String name = category.name;
        holder.nameView.setText(name);

        // The count is formatted with the default locale, so a category with 3 wallpapers reads "3
        // wallpapers".
        String countText = String.format("%d wallpapers", category.wallpapers.size());
        holder.countView.setText(countText);

        // A cross-fade of the builder's default length.
        DrawableCrossFadeFactory.Builder fadeBuilder = new DrawableCrossFadeFactory.Builder();
        fadeBuilder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory fadeFactory = fadeBuilder.build();
        RequestManager req = Glide.with(holder.itemView);
        // The first wallpaper of the category serves as its cover
        String url = category.wallpapers.size() > 0 ? ((Wallpaper) category.wallpapers.get(0)).link : null;
        DrawableTransitionOptions fadeOptions = DrawableTransitionOptions.with(fadeFactory);
        // A category with no wallpapers passes a null url, so Glide has nothing to load into the
        // preview.
        req.load(url).centerCrop().transition(fadeOptions).listener(new WallpaperBackgroundListener(this, holder, 0)).into(holder.previewView);
    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView rv) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_categories_item, rv, false);

        // 60% of the shorter screen side
        int previewSize = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) / 100.0F * 60.0F);
        // The system display metrics are used rather than the activity's. For example, a 1080 by
        // 2340 screen gives 1080 / 100 * 60 = 648 pixels.
        ViewGroup.LayoutParams vlp = v.getLayoutParams();
        // Only the height is changed. The layout params exist because inflate was given the
        // RecyclerView as parent with attachToRoot false.
        vlp.height = previewSize;

        return new CategoryViewHolder(v);
    }
}
