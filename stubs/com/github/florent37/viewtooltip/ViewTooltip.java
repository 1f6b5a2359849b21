// Stand-in for the ViewTooltip library (com.github.florent37:viewtooltip, not served here): a text
// bubble added to the anchor's window next to the anchor, removed again after the auto-hide time.
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewTooltip {

    public enum Position {
        /**
         * Only BOTTOM exists in this stub. The ViewTooltip library also offers TOP, LEFT, RIGHT,
         * START and END.
         */
        BOTTOM
    }

    private final View view;
    private final TextView tooltipView;
    private final GradientDrawable background = new GradientDrawable();
    private Position position;
    private boolean autoHide;
    private long duration;

    private ViewTooltip(View view) {
        this.view = view;
        tooltipView = new TextView(view.getContext());
        background.setColor(Color.BLACK);
        tooltipView.setBackground(background);
        tooltipView.setTextColor(Color.WHITE);
        tooltipView.setPadding(24, 16, 24, 16);
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        background.setCornerRadius(corner);
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        tooltipView.setText(text);
        return this;
    }

    /** Shows the bubble once the anchor is laid out (after 100 ms, as the library does). */
    public void show() {
        ViewGroup decorView = (ViewGroup) view.getRootView();
        view.postDelayed(() -> {
            int[] anchor = new int[2];
            view.getLocationInWindow(anchor);
            tooltipView.setX(anchor[0]);
            if (position == Position.BOTTOM) tooltipView.setY(anchor[1] + view.getHeight());
            decorView.addView(tooltipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (autoHide) view.postDelayed(() -> decorView.removeView(tooltipView), duration);
        }, 100L);
    }
}
