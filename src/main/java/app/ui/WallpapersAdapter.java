/*
 * Lists wallpapers as rows showing name, author and a cross-faded Glide preview, either across the
 * whole catalog or within one category chosen by index. getWallpapers picks the backing list and
 * is used for both the count and the binding, so the two agree. A tap on a row's preview container
 * goes through a WallpaperItemClickListener to the listener given here.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.model.Wallpaper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.popmods.popwalls.R;

import java.util.ArrayList;
import java.util.List;

import org.blinksd.popwallz.PopWallzApp;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class WallpapersAdapter extends ItemAdapter {
    public final Context context;
    /**
     * A negative value stands for the whole catalog, and any other value indexes the catalog's
     * categories, where an index past the end throws when the list is read.
     */
    public final int categoryIndex;
    public final ArrayList wallpapers = new ArrayList<>();
    public final WallpaperClickListener listener;

    public WallpapersAdapter(Context context, int categoryIndex, WallpaperClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.categoryIndex = categoryIndex;
        // For a negative index the catalog's wallpapers are copied into the list. Otherwise the
        // category's wallpapers are copied, though getWallpapers then reads the category's own
        // list.
        wallpapers.addAll(categoryIndex < 0 ? PopWallzApp.catalog.wallpapers : getWallpapers());
    }

    // A negative index means all wallpapers, otherwise those of the chosen category
    public List getWallpapers() {
        return categoryIndex < 0 ? wallpapers : ((Category) PopWallzApp.catalog.categories.get(categoryIndex)).wallpapers;
    }

    @Override
    public int getItemCount() {
        return getWallpapers().size();
    }

    @Override
    public void onBindViewHolder(final ItemHolder rawHolder, int position) {
        final WallpaperViewHolder holder = (WallpaperViewHolder) rawHolder;

        Wallpaper wallpaper = (Wallpaper) getWallpapers().get(position);
        // The click listener goes on the preview's parent view, so a tap anywhere in that
        // container counts, not only on the image.
        View p = (View) holder.preview.getParent();
        p.setOnClickListener(new WallpaperItemClickListener(this, holder, wallpaper));

        String name = wallpaper.name;
        holder.name.setText(name);

        holder.author.setText(wallpaper.author);

        DrawableCrossFadeFactory.Builder fadeBuilder = new DrawableCrossFadeFactory.Builder();
        fadeBuilder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory fadeFactory = fadeBuilder.build();
        RequestManager req = Glide.with(holder.itemView);
        DrawableTransitionOptions fadeOptions = DrawableTransitionOptions.with(fadeFactory);
        // This uses the same cross-fade as the category list, but the background listener gets 1
        // here where the category list passes 0.
        req.load(wallpaper.link).centerCrop().transition(fadeOptions).listener(new WallpaperBackgroundListener(this, holder, 1)).into(holder.preview);
    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView rv) {
        // The category row layout is reused here.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_categories_item, rv, false);

        // 60% of the shorter screen side
        int previewSize = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) / 100.0F * 60.0F);
        // The height is the same 60% of the shorter system screen side, so a 720 by 1600 screen
        // gives 720 / 100 * 60 = 432 pixels.
        ViewGroup.LayoutParams vlp = v.getLayoutParams();
        vlp.height = previewSize;

        // onBindViewHolder casts to this holder type, so the two must stay in step.
        return new WallpaperViewHolder(v);
    }
}
