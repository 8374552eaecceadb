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
 * reads, and settles the child in t by moving it straight to the state's position.
 */
public class SideSheetBehavior {
    public final SideEdgeHelper a;
    /** Whether the sheet can be dragged. */
    public boolean g = true;
    /** The state: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int h = 5;
    /** The friction a release's velocity is scaled by. */
    public float k = 0.1f;
    /** The child's width. */
    public int l;
    /** The parent's width. */
    public int m;
    /** The parent's inner edge. */
    public int n;
    /** The inner margin. */
    public int o;
    /** The sheet view. */
    public WeakReference<View> p;
    /** The view beside the sheet, whose margin follows it. */
    public WeakReference<View> q;
    /** The registered callbacks. */
    public final Set<Object> u = new LinkedHashSet<>();

    public SideSheetBehavior(int edge) {
        a = new SideEdgeHelper(this, edge);
    }

    public void s(int state) {
        h = state;
    }

    /** Moves the child to the expanded (3) or hidden (5) position and enters that state. */
    public void t(View child, int state, boolean releasing) {
        int left = state == 3 ? a.getExpandedPosition() : a.getHiddenPosition();
        ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
        s(state);
    }
}
