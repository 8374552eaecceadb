/*
 * Robolectric tests of the side sheet's parts on a fixed geometry: a 300 px sheet with a 10 px
 * inner margin in a 1000 px parent, on edge 0 (left) or edge 1 (right). They cover edge positions
 * and rules, drag clamping and capture, release decisions, tracking of the sibling's margin, the
 * state setter and saved-state parceling. States seen here are 1 dragging, 2 settling, 3 expanded
 * and 5 hidden.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sidesheet.*;

@RunWith(RobolectricTestRunner.class)
public class SideSheetTest {
  /** A 300 wide sheet with inner margin 10 in a 1000 wide parent. */
  private static SideSheetBehavior behavior(int edge) {
    // Fields are set directly instead of through layout, so each test controls the geometry.
    SideSheetBehavior b = new SideSheetBehavior(edge);
    b.childWidth = 300;
    b.parentWidth = 1000;
    b.innerMargin = 10;
    return b;
  }

  private static View view(int left) {
    View view = new View(getApplication());
    // A 300×100 view whose left edge is at the given x.
    view.layout(left, 0, left + 300, 100);
    return view;
  }

  @Test
  public void edgeHelperPositionsAndRulesForBothEdges() {
    ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(0, 0);
    margins.setMargins(1, 0, 2, 0);
    CoordinatorLayout parent = new CoordinatorLayout(getApplication());
    parent.layout(5, 0, 905, 100);
    View child = view(-200);
    // hidden, expanded, outer edge, parent edge, margin, direction
    int[][] positions = {{-310, 10, 110, 5, 1, 1}, {1000, 690, -210, 905, 2, 0}};
    // Midpoints of hidden and expanded: (-310+10)/2 = -150 and (1000+690)/2 = 845, so both give an
    // offset of 0.5.
    int[] halfway = {-150, 845};
    for (int edge = 0; edge < 2; edge++) {
      SideEdgeHelper h = behavior(edge).edgeHelper;
      assertArrayEquals(positions[edge], new int[] {h.getHiddenPosition(), h.getExpandedPosition(),
          h.getOuterEdge(child), h.getParentEdge(parent), h.getEdgeMargin(margins), h.getDirection()});
      assertEquals(0.5f, h.getSlideOffset(halfway[edge]), 0f);
      // A left sheet at -141 should hide; a right sheet at its midpoint 845 should not.
      assertEquals(edge == 0, h.shouldHide(view(edge == 0 ? -141 : 845)));
      assertEquals(edge == 0, h.isPastThreshold(view(-300), 0));
      assertEquals(edge == 0, h.isFlingingToward(1));
      assertEquals(edge == 1, h.isFlingingToward(-1));
      // The dismissing-fling checks give the same answers on both edges.
      assertTrue(h.isDismissingFling(-501, 500));
      assertFalse(h.isDismissingFling(500, 0));
      assertFalse(h.isDismissingFling(600, -700));
    }
  }

  @Test
  public void dragCallbackClampsCapturesAndForwardsDragging() {
    SideSheetBehavior left = behavior(0), right = behavior(1);
    View child = view(0);
    DragCallback leftDrag = new DragCallback(left), rightDrag = new DragCallback(right);
    // The left sheet is clamped to [-300, 10] and the right one to [690, 1000]; the left clamp
    // stops at -300, not at the hidden -310.
    assertEquals(-300, leftDrag.clampViewPositionHorizontal(child, -500, 0));
    assertEquals(10, leftDrag.clampViewPositionHorizontal(child, 50, 0));
    assertEquals(690, rightDrag.clampViewPositionHorizontal(child, 0, 0));
    assertEquals(1000, rightDrag.clampViewPositionHorizontal(child, 2000, 0));
    // Vertical drags are pinned to the child's current top, which is 0.
    assertEquals(0, leftDrag.clampViewPositionVertical(child, 70, 70));
    // The drag range is the width plus the inner margin: 300 + 10.
    assertEquals(310, leftDrag.getViewHorizontalDragRange(child));
    // Capture needs the very view held in viewRef; any other view, or no reference at all, is
    // refused.
    assertFalse(leftDrag.tryCaptureView(child, 0));
    left.viewRef = new WeakReference<>(child);
    assertTrue(leftDrag.tryCaptureView(child, 0));
    assertFalse(leftDrag.tryCaptureView(view(0), 0));
    // Entering drag state 1 records it, and a sheet that is already dragging can't be captured
    // again.
    leftDrag.onViewDragStateChanged(1);
    assertEquals(1, left.state);
    assertFalse(leftDrag.tryCaptureView(child, 0));
    // A non-draggable sheet that enters the drag state goes straight to hidden, 5.
    right.draggable = false;
    rightDrag.onViewDragStateChanged(1);
    assertEquals(5, right.state);
  }

  /**
   * Releases a left sheet at the given position and velocities, checks that it landed at expanded
   * 10 or hidden -310 as its state says, and returns that state.
   */
  private static int release(int left, float xVelocity, float yVelocity) {
    SideSheetBehavior b = behavior(0);
    View child = view(left);
    new DragCallback(b).onViewReleased(child, xVelocity, yVelocity);
    assertEquals(b.state == 3 ? 10 : -310, child.getLeft());
    return b.state;
  }

  @Test
  public void onViewReleasedSettlesByPrecedence() {
    assertEquals(3, release(-200, 100, 0));   // a fling outwards wins over being near the edge
    assertEquals(5, release(10, -600, 0));    // past the threshold: a significant swipe,
    assertEquals(5, release(-200, -50, 100)); // or near the edge,
    assertEquals(3, release(10, -50, 100));   // or neither
    assertEquals(5, release(10, -100, 0));    // mostly horizontal
    assertEquals(3, release(10, -100, 500));  // the nearest rest position
  }

  @Test
  public void viewBesideTheSheetTracksItsMargin() {
    for (int edge = 0; edge < 2; edge++) {
      SideSheetBehavior b = behavior(edge);
      DragCallback drag = new DragCallback(b);
      // The first call runs with no sibling reference and must not throw.
      drag.onViewPositionChanged(view(700), 700, 0, 0, 0);
      View sibling = view(0);
      ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(0, 0);
      sibling.setLayoutParams(margins);
      b.siblingViewRef = new WeakReference<>(sibling);
      drag.onViewPositionChanged(view(700), 700, 0, 0, 0);
      // A left sheet whose right side is at 700+300 = 1000 sets the sibling's left margin to 1000;
      // a right sheet sets its right margin to 1000-700 = 300.
      assertEquals(edge == 0 ? 1000 : 0, margins.leftMargin);
      assertEquals(edge == 0 ? 0 : 300, margins.rightMargin);
    }
  }

  @Test
  public void stateSetterRejectsTransientStatesAndSettles() {
    SideSheetBehavior b = behavior(1);
    // The transient states 1 and 2 throw, with the state's name in the message.
    for (int state = 1; state <= 2; state++) {
      StateSetter setter = new StateSetter(b, state);
      assertEquals((state == 1 ? "STATE_DRAGGING" : "STATE_SETTLING") + " should not be set externally.",
          assertThrows(IllegalArgumentException.class, () -> setter.perform(null, null)).getMessage());
    }
    // With no view, setting expanded just records the state.
    assertTrue(new StateSetter(b, 3).perform(null, null));
    assertEquals(3, b.state);
    View sheet = view(990);
    b.viewRef = new WeakReference<>(sheet);
    // With a view, hiding moves a right sheet from 990 to its hidden position 1000.
    assertTrue(new StateSetter(b, 5).perform(sheet, null));
    assertEquals(1000, sheet.getLeft());
    assertEquals(5, b.state);
  }

  @Test
  public void savedStateSurvivesAParcel() {
    SideSheetBehavior b = behavior(0);
    b.state = 3;
    // Writes the state, rewinds to position 0, then reads it back through CREATOR; recycle returns
    // the parcel to its pool.
    Parcel parcel = Parcel.obtain();
    new SideSheetSavedState(android.view.AbsSavedState.EMPTY_STATE, b).writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    SideSheetSavedState restored = SideSheetSavedState.CREATOR.createFromParcel(parcel);
    assertEquals(3, restored.state);
    assertSame(android.view.AbsSavedState.EMPTY_STATE, restored.getSuperState());
    parcel.recycle();
  }
}
