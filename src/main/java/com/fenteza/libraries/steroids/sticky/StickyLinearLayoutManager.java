/*
 * Applies the same sticky-header wiring to a horizontal LinearLayoutManager. The superclass
 * scrolls first, and only a non-zero result triggers updateStickyHeaders. That call gets k0(), the
 * map from getHeaderViews, the shared headerCache and whether h0() equals zero. The decoration and
 * cache exist only from onAttachedToWindow onward. Calls on the decoration are skipped while it is
 * null. On detach the decoration is told before g() runs.
 */
package com.fenteza.libraries.steroids.sticky;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import stickyheaders.StickyHeaderCache;
import stickyheaders.StickyHeaderDecoration;

public class StickyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Stays null until attach; each call on it checks for null first.
     */
    public StickyHeaderDecoration stickyDecoration;
    /**
     * Created together with the decoration and passed on unchanged to every header refresh.
     */
    public StickyHeaderCache headerCache;

    protected StickyLinearLayoutManager() {
        // A null context, horizontal orientation and no reverse layout.
        super(null, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void E(RecyclerView.Recycler recycler) {
        super.E(recycler);
        if (stickyDecoration != null)
            stickyDecoration.clear();
    }

    public final Map<Integer, View> getHeaderViews() {
        // Each call starts from an empty insertion-ordered map, returned as is when there are no
        // children.
        Map<Integer, View> viewMap = new LinkedHashMap<>();

        // fails with a NullPointerException as soon as any child is present
        if (oo888Q8080o08Q8o8000Q() > 0) {
            QQ000o00Q8oo8o0Q80oQ8(Q8o8o00Q0ooQ8oQQQ8Q80(0));
            throw null;
        }
        return viewMap;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = super.scrollHorizontallyBy(dx, recycler, state);
        // A zero-pixel result, for example at the end of the list, leaves the headers untouched.
        if (Math.abs(delta) > 0) {
            if (stickyDecoration != null)
                stickyDecoration.updateStickyHeaders(k0(), getHeaderViews(), headerCache, h0() == 0);
        }
        return delta;
    }

    @Override
    public void scrollToPosition(int position) {
        // Offset 0 pins the target item to the start edge instead of scrolling just far enough to
        // show it.
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With horizontal orientation from the constructor, LinearLayoutManager reports 0 here, so
        // the refresh runs only if orientation is changed.
        int delta = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.abs(delta) > 0) {
            if (stickyDecoration != null)
                stickyDecoration.updateStickyHeaders(k0(), getHeaderViews(), headerCache, h0() == 0);
        }
        return delta;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Cache and decoration are both bound to the newly attached RecyclerView.
        headerCache = new StickyHeaderCache(view);
        stickyDecoration = new StickyHeaderDecoration(view);
        stickyDecoration.offset = 0;
        throw null;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Guards a detach that happens without any earlier attach.
        if (stickyDecoration != null)
            stickyDecoration.onDetached();
        g();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        throw null;
    }
}
