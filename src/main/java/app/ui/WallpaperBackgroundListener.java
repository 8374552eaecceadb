/*
 * Glide listener that, once an image is ready, replaces the background of the item's name
 * container with a bitmap made by UiUtils.blurredBackdrop from the loaded drawable. Mode 0 treats
 * the holder and owner as a CategoryViewHolder and a CategoriesAdapter; any other mode treats them
 * as a WallpaperViewHolder and a WallpapersAdapter. A mismatch fails the cast. Both callbacks
 * return false, so Glide still applies its own result or failure handling to the target.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import ui.UiUtils;

public final class WallpaperBackgroundListener implements RequestListener<Drawable> {

    public final ItemHolder holder;
    public final int mode;
    public final ItemAdapter owner;

    public WallpaperBackgroundListener(ItemAdapter owner, ItemHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide run its normal failure handling; the background is left
        // unchanged.
        return false;
    }

    /**
     * Uses the adapter's context for resources and for building the bitmap. The background is set
     * on the name view's parent, not on the name view itself.
     */
    public final boolean applyBackground(Drawable drawable) {
        switch (mode) {
            case 0: {
                ((View) ((CategoryViewHolder) holder).nameView.getParent()).setBackground(
                        new BitmapDrawable(((CategoriesAdapter)owner).context.getResources(),
                                UiUtils.blurredBackdrop(((CategoriesAdapter)owner).context, drawable)));
                break;
            }
            default: {
                ((View) ((WallpaperViewHolder) holder).name.getParent()).setBackground(
                        new BitmapDrawable(((WallpapersAdapter)owner).context.getResources(),
                                UiUtils.blurredBackdrop(((WallpapersAdapter)owner).context, drawable))
                );
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
        // Both branches delegate to applyBackground, which does the mode dispatch itself.
        switch (mode) {
            case 0: {
                applyBackground(resource);
                break;
            }
            default: {
                applyBackground(resource);
                break;
            }
        }
        return false;
    }
}
