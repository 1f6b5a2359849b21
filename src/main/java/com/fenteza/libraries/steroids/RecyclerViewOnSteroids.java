/*
 * Wraps a RecyclerView it creates itself inside an IGRefreshLayout, filling the whole layout. Only
 * the layout manager and adapter setters are forwarded. The inner list is otherwise unreachable,
 * so any other list setting needs a new forwarding method here.
 */
package com.fenteza.libraries.steroids;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import me.fenteza.refresher.IGRefreshLayout;

/**
 * A RecyclerView that refreshes when pulled down (IGRefreshLayout).
 */
public class RecyclerViewOnSteroids extends IGRefreshLayout {
    private final RecyclerView recyclerView;

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public RecyclerViewOnSteroids(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Opaque, so the indicator behind shows only above the pulled-down list.
        recyclerView.setBackgroundColor(Color.WHITE);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
