package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.model.Wallpaper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.popmods.popwalls.R;

import fade.FadeSettings;

import java.util.ArrayList;
import java.util.List;

import org.blinksd.popwallz.PopWallzApp;

import recycler.ItemAdapter;
import recycler.ItemHolder;
import scale.ScaleMode;
import scale.ScaleTransformation;
import transition.FadeFactory;
import wallpaper.ClickListener;

/**
 * Grid adapter over the catalog's categories. Each item shows the category name, its wallpaper
 * count and a cover image.
 */
public final class CategoriesAdapter extends ItemAdapter {
    public final ArrayList categories = new ArrayList<>();
    public final CategoriesListener listener;
    public final Context context;

    public CategoriesAdapter(FragmentActivity ctx, CategoriesListener listener) {
        context = ctx;
        this.listener = listener;
        // The categories are copied into this adapter's own list once. Later changes to the
        // catalog list are not shown until a new adapter is built.
        categories.addAll((List<Category>) PopWallzApp.catalog.categories);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ItemHolder rawHolder, int position) {
        // Holders always come from onCreateViewHolder below, so this cast holds.
        final WallpaperViewHolder holder = (WallpaperViewHolder) rawHolder;

        final Category category = (Category) categories.get(position);
        holder.itemView.setOnClickListener(new ClickListener(this, 1, category));

        String name = category.name;
        holder.nameView.setText(name);

        // For example, a category holding 12 wallpapers shows "12 wallpapers".
        String images = String.format("%d wallpapers", category.wallpapers.size());
        holder.authorView.setText(images);

        // The fade length is the duration of FadeSettings(1). The variable holds a duration, not
        // pixels.
        FadeSettings spacing = new FadeSettings(1);
        spacing.crossFadeEnabled = true;
        int spacingPixels = spacing.duration;
        FadeFactory transform = new FadeFactory(spacingPixels, true);
        // An empty category gets a null link instead of reading index 0, which would throw.
        RequestManager req = Glide.with(holder.itemView);
        // The first wallpaper of the category serves as its cover
        String url = category.wallpapers.size() > 0 ? ((Wallpaper) category.wallpapers.get(0)).link : null;
        com.bumptech.glide.a_2 fadeOptions = new com.bumptech.glide.a_2();
        fadeOptions.c = transform;
        ((RequestBuilder) ((RequestBuilder) new RequestBuilder(req.glide, req, Drawable.class, req.context).load(url).q(ScaleMode.DEFAULT, new ScaleTransformation())).transition(fadeOptions).i()).y(new WallpaperBackgroundListener(this, holder, 0)).into(holder.previewView);
    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView rv) {
        // Passing the RecyclerView with attach false gives the item layout params from the XML,
        // which are read below. The RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_categories_item, rv, false);

        // 60% of the shorter screen side
        int previewSize = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) / 100.0F * 60.0F);
        // Sizes come from the system display metrics, not this window. For example, a 1080 x 2400
        // display gives items 648 pixels tall. Only the height is set.
        ViewGroup.LayoutParams vlp = v.getLayoutParams();
        vlp.height = previewSize;

        return new WallpaperViewHolder(v);
    }
}
