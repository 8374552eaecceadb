package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import java.util.Iterator;
import java.util.Objects;

public final class DragCallback extends ViewDragHelper.Callback {
  public final SideSheetBehavior sideSheet;

  @Override
  public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
    return child.getTop();
  }

  @Override
  public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
    // Edge 0 limits left to the range from -behavior.l to behavior.o. The other edge limits it to
    // the range from the expanded position to behavior.m.
    SideEdgeHelper helper = this.sideSheet.a;
    int minX = helper.edge == 0 ? -helper.behavior.l : helper.getExpandedPosition();
    int maxX = helper.edge == 0 ? helper.behavior.o : helper.behavior.m;
    return MathUtils.clamp(left, minX, maxX);
  }

  @Override
  public int getViewHorizontalDragRange(@NonNull View child) {
    return this.sideSheet.l + this.sideSheet.o;
  }

  @Override
  public void onViewDragStateChanged(int state) {
    // Only drag state 1 is forwarded, and only while behavior.g is set. Other drag states are
    // ignored here.
    if (state == 1 && this.sideSheet.g) {
      this.sideSheet.s(1);
    }
  }

  @Override
  public void onViewPositionChanged(
      @NonNull View changedView,
      int left,
      int top,
      int dx,
      int dy
  ) {
    // The view held in q may be absent or cleared. When present, its margin tracks the dragged
    // view.
    View sheetInternal =
        this.sideSheet.q != null ? (View) this.sideSheet.q.get() : null;
    if (sheetInternal != null) {
      ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) sheetInternal.getLayoutParams();
      if (layoutParams != null) {
        SideEdgeHelper helper = this.sideSheet.a;
        int changedLeft = changedView.getLeft();
        int changedRight = changedView.getRight();
        int parentWidth = helper.behavior.m;
        if (helper.edge == 0) {
          if (changedLeft <= parentWidth) {
            layoutParams.leftMargin = changedRight;
          }
        } else {
          // Example: behavior.m 1080 and left 780 give a right margin of 300.
          if (changedLeft <= parentWidth) {
            layoutParams.rightMargin = parentWidth - changedLeft;
          }
        }
        sheetInternal.setLayoutParams(layoutParams);
      }
    }
    if (!this.sideSheet.u.isEmpty()) {
      this.sideSheet.a.getSlideOffset(left);
      Iterator callbacks = this.sideSheet.u.iterator();
      if (callbacks.hasNext()) {
        /* any registered callback ends in an exception here */
        Objects.requireNonNull(callbacks.next());
        throw null;
      }
    }
  }

  /**
   * The order decides precedence. A fling away from the edge wins, then the threshold test, then
   * any mostly horizontal velocity (state 5), then the nearest rest position.
   */
  @Override
  public void onViewReleased(
      @NonNull View releasedChild,
      float xVelocity,
      float yVelocity
  ) {
    int targetState;
    if (this.sideSheet.a.isFlingingToward(xVelocity)) {
      targetState = 3;
    } else if (this.sideSheet.a.isPastThreshold(releasedChild, xVelocity)) {
      targetState =
          this.sideSheet.a.isDismissingFling(xVelocity, yVelocity) || this.sideSheet.a
              .shouldHide(releasedChild) ?
          5 :
          3;
    } else if (xVelocity != 0F && Math.abs(xVelocity) > Math.abs(yVelocity)) {
      targetState = 5;
    } else {
      // Example: left 200, expanded 0, hidden -300 gives distances of 200 and 500, so the result
      // is state 3. A tie goes to state 5.
      int currentLeft = releasedChild.getLeft();
      int expandedPosition = this.sideSheet.a.getExpandedPosition();
      int hiddenPosition = this.sideSheet.a.getHiddenPosition();
      boolean settleToLeft = Math.abs(currentLeft - expandedPosition) <
          Math.abs(currentLeft - hiddenPosition);
      targetState = settleToLeft ? 3 : 5;
    }

    this.sideSheet.t(releasedChild, targetState, true);
  }

  @Override
  public boolean tryCaptureView(@NonNull View child, int pointerId) {
    // No capture while behavior.h is 1. Otherwise only the view held in p can be captured.
    if (this.sideSheet.h == 1) {
      return false;
    } else {
      return this.sideSheet.p != null && this.sideSheet.p.get() == child;
    }
  }

  public DragCallback(SideSheetBehavior sideSheet) {
    this.sideSheet = sideSheet;
  }
}
