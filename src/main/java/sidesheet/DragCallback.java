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
    // Edge 0 limits left to the range from -behavior.childWidth to behavior.innerMargin. The other
    // edge limits it to the range from the expanded position to behavior.parentWidth.
    SideEdgeHelper helper = this.sideSheet.edgeHelper;
    int minX = helper.edge == 0 ? -helper.behavior.childWidth : helper.getExpandedPosition();
    int maxX = helper.edge == 0 ? helper.behavior.innerMargin : helper.behavior.parentWidth;
    return MathUtils.clamp(left, minX, maxX);
  }

  @Override
  public int getViewHorizontalDragRange(@NonNull View child) {
    return this.sideSheet.childWidth + this.sideSheet.innerMargin;
  }

  @Override
  public void onViewDragStateChanged(int state) {
    // Only drag state 1 is forwarded, and only while behavior.draggable is set. Other drag states
    // are ignored here.
    if (state == 1 && this.sideSheet.draggable) {
      this.sideSheet.setStateInternal(1);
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
    // The view held in siblingViewRef may be absent or cleared. When present, its margin tracks the
    // dragged view.
    View sheetInternal =
        this.sideSheet.siblingViewRef != null ? this.sideSheet.siblingViewRef.get() : null;
    if (sheetInternal != null) {
      ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) sheetInternal.getLayoutParams();
      if (layoutParams != null) {
        SideEdgeHelper helper = this.sideSheet.edgeHelper;
        int changedLeft = changedView.getLeft();
        int changedRight = changedView.getRight();
        int parentWidth = helper.behavior.parentWidth;
        if (helper.edge == 0) {
          if (changedLeft <= parentWidth) {
            layoutParams.leftMargin = changedRight;
          }
        } else {
          // Example: behavior.parentWidth 1080 and left 780 give a right margin of 300.
          if (changedLeft <= parentWidth) {
            layoutParams.rightMargin = parentWidth - changedLeft;
          }
        }
        sheetInternal.setLayoutParams(layoutParams);
      }
    }
    if (!this.sideSheet.callbacks.isEmpty()) {
      this.sideSheet.edgeHelper.getSlideOffset(left);
      Iterator callbacks = this.sideSheet.callbacks.iterator();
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
    if (this.sideSheet.edgeHelper.isFlingingToward(xVelocity)) {
      targetState = 3;
    } else if (this.sideSheet.edgeHelper.isPastThreshold(releasedChild, xVelocity)) {
      targetState =
          this.sideSheet.edgeHelper.isDismissingFling(xVelocity, yVelocity) || this.sideSheet.edgeHelper
              .shouldHide(releasedChild) ?
          5 :
          3;
    } else if (xVelocity != 0F && Math.abs(xVelocity) > Math.abs(yVelocity)) {
      targetState = 5;
    } else {
      // Example: left 200, expanded 0, hidden -300 gives distances of 200 and 500, so the result
      // is state 3. A tie goes to state 5.
      int currentLeft = releasedChild.getLeft();
      int expandedPosition = this.sideSheet.edgeHelper.getExpandedPosition();
      int hiddenPosition = this.sideSheet.edgeHelper.getHiddenPosition();
      boolean settleToLeft = Math.abs(currentLeft - expandedPosition) <
          Math.abs(currentLeft - hiddenPosition);
      targetState = settleToLeft ? 3 : 5;
    }

    this.sideSheet.startSettling(releasedChild, targetState, true);
  }

  @Override
  public boolean tryCaptureView(@NonNull View child, int pointerId) {
    // No capture while behavior.state is 1. Otherwise only the view held in viewRef can be
    // captured.
    if (this.sideSheet.state == 1) {
      return false;
    } else {
      return this.sideSheet.viewRef != null && this.sideSheet.viewRef.get() == child;
    }
  }

  public DragCallback(SideSheetBehavior sideSheet) {
    this.sideSheet = sideSheet;
  }
}
