package tasks;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Settles the behavior's sheet view (kind 1) into a state. */
public final class BehaviorTask implements Runnable {
    public final int state;
    public final int kind;
    public final SideSheetBehavior behavior;

    public BehaviorTask(int state, int kind, SideSheetBehavior behavior) {
        this.state = state;
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        View sheet = behavior.p != null ? (View) behavior.p.get() : null;
        if (sheet != null) {
            behavior.t(sheet, state, false);
        }
    }
}
