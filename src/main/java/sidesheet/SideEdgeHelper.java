/*
 * Computes horizontal sheet geometry for one of two edges, where edge 0 takes the left-side
 * formulas and any other value the right-side ones, all read from the shared behavior's
 * childWidth, innerMargin, parentWidth and parentInnerEdge. getHiddenPosition and
 * getExpandedPosition give the two resting positions; getSlideOffset maps a position between them,
 * and the fling and threshold checks let DragCallback choose the state a released sheet settles
 * into.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.CommonUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideEdgeHelper extends CommonUtils {
  public final int edge;
  public final SideSheetBehavior behavior;

  public int getEdgeMargin(ViewGroup.MarginLayoutParams layoutParams) {
    return this.edge == 0 ? layoutParams.leftMargin : layoutParams.rightMargin;
  }

  /**
   * Yields 0 at the hidden position and 1 at the expanded one; for example, edge 1 with
   * parentWidth 1080, childWidth 300 and innerMargin 20 has hidden 1080 and expanded 760, so 920
   * gives 160 / 320 = 0.5.
   */
  public float getSlideOffset(int distanceFromHidden) {
    return this.edge == 0 ?
        (float) (distanceFromHidden - this.getHiddenPosition()) /
            (this.getExpandedPosition() - this.getHiddenPosition()) :
        (float) (this.getHiddenPosition() - distanceFromHidden) /
            (this.getHiddenPosition() - this.getExpandedPosition());
  }

  /**
   * For edge 0, parentInnerEdge 0 and innerMargin 20 give 20; on either edge a negative result is
   * raised to 0.
   */
  public int getExpandedPosition() {
    return this.edge == 0 ?
        Math.max(0, this.behavior.parentInnerEdge + this.behavior.innerMargin) :
        Math.max(0, this.getHiddenPosition() - this.behavior.childWidth - this.behavior
            .innerMargin);
  }

  /**
   * With childWidth 300 and innerMargin 20, edge 0 hides the sheet at -320, fully past the left
   * side.
   */
  public int getHiddenPosition() {
    return this.edge == 0 ?
        -this.behavior.childWidth - this.behavior.innerMargin :
        this.behavior.parentWidth;
  }

  public int getOuterEdge(View child) {
    return this.edge == 0 ? child.getRight() + this.behavior.innerMargin : child.getLeft() -
        this.behavior.innerMargin;
  }

  public int getParentEdge(CoordinatorLayout parent) {
    return this.edge == 0 ? parent.getLeft() : parent.getRight();
  }

  /**
   * Compares the child's edge with a midpoint built from the expanded and hidden positions.
   */
  public boolean shouldHide(View child) {
    if (this.edge == 0) {
      int childRight = child.getRight();
      return childRight < (this.getExpandedPosition() - this
          .getHiddenPosition()) / 2;
    } else {
      int childLeft = child.getLeft();
      return childLeft > (this.getExpandedPosition() + this
          .getHiddenPosition()) / 2;
    }
  }

  /**
   * Needs horizontal speed above vertical speed and above 500 in magnitude; the result is the same
   * for either edge.
   */
  public boolean isDismissingFling(float xVelocity, float yVelocity) {
    return this.edge == 0 ?
        Math.abs(xVelocity) > Math.abs(yVelocity) &&
            Math.abs(xVelocity) > 500 :
        Math.abs(xVelocity) > Math.abs(yVelocity) &&
            Math.abs(xVelocity) > 500;
  }

  /**
   * Projects the edge by xVelocity scaled by behavior.hideFriction and compares the absolute result
   * with 0.5.
   */
  public boolean isPastThreshold(View child, float xVelocity) {
    return this.edge == 0 ?
        Math.abs((float) child.getLeft() + xVelocity * this.behavior.hideFriction) > .5F :
        Math.abs((float) child.getRight() + xVelocity * this.behavior.hideFriction) > .5F;
  }

  public int getDirection() {
    return this.edge == 0 ? 1 : 0;
  }

  /**
   * True when the velocity points toward the expanded position: positive for edge 0, negative for
   * any other edge.
   */
  public boolean isFlingingToward(float xVelocity) {
    return this.edge == 0 ? xVelocity > 0F : xVelocity < 0F;
  }

  public SideEdgeHelper(@NonNull SideSheetBehavior behavior, int edge) {
    this.edge = edge;
    this.behavior = behavior;
  }
}
