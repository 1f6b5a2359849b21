/*
 * Keeps a StickyHeaderDecoration and a StickyHeaderCache next to a one-column grid and refreshes
 * the decoration after scrolls. Each scroll override lets the superclass scroll first. It then
 * calls updateStickyHeaders only if the scroll moved by a non-zero amount. That call gets k0(),
 * the map from getHeaderViews, the cache and whether h0() equals zero. Both fields are created in
 * onAttachedToWindow, and detaching notifies the decoration before g() runs.
 */
package com.fenteza.libraries.steroids.sticky;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import stickyheaders.StickyHeaderCache;
import stickyheaders.StickyHeaderDecoration;

public class StickyGridLayoutManager extends GridLayoutManager {

    /**
     * Null until onAttachedToWindow runs, which is why every call on it is guarded.
     */
    public StickyHeaderDecoration stickyDecoration;
    /**
     * Passed as is into updateStickyHeaders; only the decoration is null-checked, so this can
     * still be null there.
     */
    public StickyHeaderCache headerCache;

    protected StickyGridLayoutManager() {
        // A null context and a span count of 1, so the grid starts with a single column.
        super(null, 1);
    }

    @Override
    public void E(RecyclerView.Recycler recycler) {
        super.E(recycler);
        if (stickyDecoration != null)
            stickyDecoration.clear();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = super.scrollHorizontallyBy(dx, recycler, state);
        // Same as delta != 0, so a call the superclass turns into no movement (dx = 30 returning
        // 0) skips the header refresh.
        if (Math.abs(delta) > 0) {
            if (stickyDecoration != null)
                stickyDecoration.updateStickyHeaders(k0(), getHeaderViews(), headerCache, h0() == 0);
        }
        // Returns the superclass distance unchanged so RecyclerView sees what actually scrolled.
        return delta;
    }

    @Override
    public void scrollToPosition(int position) {
        // Offset 0 aligns the item with the start edge rather than merely bringing it into view.
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.abs(delta) > 0) {
            if (stickyDecoration != null)
                stickyDecoration.updateStickyHeaders(k0(), getHeaderViews(), headerCache, h0() == 0);
        }
        return delta;
    }

    public final Map<Integer, View> getHeaderViews() {
        // A new insertion-ordered map on each call; with zero children it is returned empty.
        Map<Integer, View> viewMap = new LinkedHashMap<>();

        // fails with a NullPointerException as soon as any child is present
        if (oo888Q8080o08Q8o8000Q() > 0) {
            QQ000o00Q8oo8o0Q80oQ8(Q8o8o00Q0ooQ8oQQQ8Q80(0));
            throw null;
        }
        return viewMap;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Both objects are built from the RecyclerView being attached and replace any from an
        // earlier attachment.
        headerCache = new StickyHeaderCache(view);
        stickyDecoration = new StickyHeaderDecoration(view);
        stickyDecoration.offset = 0;
        throw null;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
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
