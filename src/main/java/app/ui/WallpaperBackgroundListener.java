package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import b1.g0_2;
import b1.h1_2;

public final class WallpaperBackgroundListener implements c2.e_2 {

    public final h1_2 holder;
    public final int mode;
    public final g0_2 owner;

    public WallpaperBackgroundListener(g0_2 owner, h1_2 holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void a() {}

    public final boolean applyBackground(Drawable drawable) {
        switch (mode) {
            case 0: {
                ((View) ((WallpaperViewHolder) holder).nameView.getParent()).setBackground(
                        new BitmapDrawable(((CategoriesAdapter)owner).context.getResources(),
                                com.bumptech.glide.f_2.h(((CategoriesAdapter)owner).context, drawable)));
                break;
            }
            default: {
                ((View) ((WallpaperViewHolder2) holder).name.getParent()).setBackground(
                        new BitmapDrawable(((WallpapersAdapter)owner).context.getResources(),
                                com.bumptech.glide.f_2.h(((WallpapersAdapter)owner).context, drawable))
                );
                break;
            }
        }
        return false;
    }

    @Override
    public final void b(Object resource, Object model, d2.e_2 target, n1.a_2 source, boolean isFirstResource) {
        switch (mode) {
            case 0: {
                applyBackground((Drawable) resource);
                break;
            }
            default: {
                applyBackground((Drawable) resource);
                break;
            }
        }
    }
}
