package sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.lang.ref.Reference;

import tasks.BehaviorTask;

import androidx.core.view.ViewCompat;

/**
 * Command for setting the side sheet state.
 */
public final class StateSetter implements AccessibilityViewCommand {
  /**
   * Reject states 1 and 2. Only DragCallback enters state 1, through onViewDragStateChanged.
   */
  public final SideSheetBehavior behavior;
  public final int state;

  @Override
  public boolean perform(@NonNull View child, CommandArguments arguments) {
    SideSheetBehavior behavior = this.behavior;
    int state = this.state;
    if (state == 1 || state == 2) {
      throw new IllegalArgumentException("STATE_"
          + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
    }
    // Without a live referenced sheet view, the state goes straight to
    // behavior.setStateInternal. Otherwise a BehaviorTask carries it.
    Reference viewRef = behavior.viewRef;
    if (viewRef != null && viewRef.get() != null) {
      View sheet = behavior.viewRef.get();
      BehaviorTask task = new BehaviorTask(state, behavior);
      ViewParent parent = sheet.getParent();
      /* wait for a pending layout before settling */
      if (parent != null && parent.isLayoutRequested()
          && ViewCompat.isAttachedToWindow(sheet)) {
        // Posting is limited to attached views. A detached sheet runs the task at once.
        sheet.post(task);
      } else {
        task.run();
      }
    } else {
      behavior.setStateInternal(state);
    }
    // Always true. Invalid states surface as the exception above.
    return true;
  }

  public StateSetter(SideSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }
}
