/*
 * Unlike Material's, this is no CoordinatorLayout.Behavior and is built from an edge.
 */
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

import sidesheet.SideEdgeHelper;

/**
 * Stand-in for the Material Components side sheet behavior, which this build cannot use (its
 * resources need aapt2). It makes the app's SideEdgeHelper for its edge, holds the fields the app
 * reads, and settles the child in startSettling by moving it straight to the state's position.
 */
public class SideSheetBehavior {
    public final SideEdgeHelper edgeHelper;
    /** Whether the sheet can be dragged. */
    public boolean draggable = true;
    /** The state: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int state = 5;
    /** The friction a release's velocity is scaled by. */
    public float hideFriction = 0.1f;
    /** The child's width. */
    public int childWidth;
    /** The parent's width. */
    public int parentWidth;
    /** The parent's inner edge. */
    public int parentInnerEdge;
    /** The inner margin. */
    public int innerMargin;
    /** The sheet view. */
    public WeakReference<View> viewRef;
    /** The view beside the sheet, whose margin follows it. */
    public WeakReference<View> siblingViewRef;
    /** The registered callbacks. */
    public final Set<Object> callbacks = new LinkedHashSet<>();

    public SideSheetBehavior(int edge) {
        edgeHelper = new SideEdgeHelper(this, edge);
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Moves the child to the expanded (3) or hidden (5) position and enters that state. */
    public void startSettling(View child, int state, boolean releasing) {
        int left = state == 3 ? edgeHelper.getExpandedPosition() : edgeHelper.getHiddenPosition();
        // Jumps there at once, skipping settling (2), where Material's behavior animates with a
        // drag helper.
        ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
        setStateInternal(state);
    }
}
