/*
 * A Runnable that, when run, starts moving the behavior's sheet view toward the stored state; if
 * there is no view, it does nothing.
 */
package tasks;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Settles the behavior's sheet view into a state. */
public final class BehaviorTask implements Runnable {
    public final int state;
    public final SideSheetBehavior behavior;

    public BehaviorTask(int state, SideSheetBehavior behavior) {
        this.state = state;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        // The reference may be unset or already cleared; either way the settle is skipped.
        View sheet = behavior.viewRef != null ? behavior.viewRef.get() : null;
        if (sheet != null) {
            behavior.startSettling(sheet, state, false);
        }
    }
}
