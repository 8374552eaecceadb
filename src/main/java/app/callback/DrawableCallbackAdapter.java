/*
 * Forwards a drawable's invalidation and scheduling requests to a stored target, with the
 * behaviour chosen by a fixed mode. In mode 0, scheduling is passed on to a Drawable.Callback when
 * one is set, and invalidation is dropped. In any other mode, all three calls go to a
 * DrawableWrapper's own invalidateSelf, scheduleSelf and unscheduleSelf. The constructor shown
 * sets mode 1 with a wrapper as the target.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import android.graphics.drawable.DrawableWrapper;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    /**
     * Decides how target is cast: 0 means it is read as a Drawable.Callback, and any other value
     * means it is read as a DrawableWrapper.
     */
    public final int mode;
    public Object target;

    public DrawableCallbackAdapter(DrawableWrapper drawable) {
        mode = 1;
        target = drawable;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Mode 0 ignores invalidation; otherwise the wrapper invalidates itself, so the request
        // bubbles up through its own callback.
        switch (mode) {
            case 0:
                return;
            default:
                ((DrawableWrapper) target).invalidateSelf();
        }
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        switch (mode) {
            case 0:
                // In mode 0 target may be null, so the forwarding is skipped rather than throwing.
                Drawable.Callback cb = (Drawable.Callback) target;
                if (cb != null) {
                    cb.scheduleDrawable(who, what, when);
                }
                return;
            default:
                ((DrawableWrapper) target).scheduleSelf(what, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        switch (mode) {
            case 0:
                Drawable.Callback cb = (Drawable.Callback) target;
                if (cb != null) {
                    cb.unscheduleDrawable(who, what);
                }
                return;
            default:
                ((DrawableWrapper) target).unscheduleSelf(what);
        }
    }
}
