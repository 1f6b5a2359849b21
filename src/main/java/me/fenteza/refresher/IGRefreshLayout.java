/*
 * Tracks a pull in two stages. onInterceptTouchEvent claims the gesture only when the content is
 * at its top and the finger has moved down past the touch slop. onTouchEvent then maps finger
 * travel to a content offset and an indicator percent. Release chooses between setRefreshing(true)
 * and animateToStart(). Both animations run on the indicator view, starting from the fromOffset
 * and fromDragPercent recorded by start(). The animation classes are given this layout, and its
 * offset fields and moveToStart are public.
 */
package me.fenteza.refresher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.refresher.indicator.AnimationEndListener;
import app.refresher.indicator.ArcIndicatorView;
import app.refresher.indicator.PullAnimation;
import app.refresher.indicator.ReturnAnimation;

/**
 * Pull to refresh: dragging the content (target) down fills the arc indicator behind it; let go
 * past refreshOffset, the content settles there, the arc spins and the listener is told. Until
 * setRefreshing(false) takes it back to the top.
 */
public class IGRefreshLayout extends FrameLayout {
    /**
     * Finger travel is halved: a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * Length in milliseconds of both animations.
     */
    private static final int ANIMATION_DURATION = 700;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 120 dp in pixels: how far the content may be pulled.
     */
    public final int DRAG_MAX_DISTANCE;
    public final ArcIndicatorView indicatorView;
    public View target;
    /**
     * The target's current top in pixels, kept in step by setTargetOffsetTop.
     */
    public int currentOffsetTop;
    /**
     * Together with fromDragPercent, these are start values saved by start() for the running
     * animation to interpolate from.
     */
    public int fromOffset;
    /**
     * Pull distance that triggers a refresh; it equals DRAG_MAX_DISTANCE unless changed.
     */
    public int refreshOffset;
    /**
     * Pull progress as a fraction of refreshOffset; it can exceed 1 during a long pull.
     */
    public float currentDragPercent;
    public float fromDragPercent;

    private final int touchSlop;
    private float initialMotionY;
    private boolean beingDragged;
    private boolean refreshing;
    private OnRefreshListener listener;

    public IGRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // On a density-2 screen this is 240 px.
        DRAG_MAX_DISTANCE = (int) (120 * getResources().getDisplayMetrics().density);
        refreshOffset = DRAG_MAX_DISTANCE;
        indicatorView = new ArcIndicatorView(context);
        indicatorView.setParent(this);
        // Added before any inflated children, so FrameLayout draws it under the content.
        addView(indicatorView);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every other child becomes the target; with several, the last one added wins.
        if (child != indicatorView) {
            target = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target != null) {
            // Layout puts the child back at its laid-out top; this reapplies the pull so a
            // relayout mid-drag or while refreshing keeps it in place.
            target.offsetTopAndBottom(currentOffsetTop);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only a change acts, so repeated calls do not restart the animations.
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            if (refreshing) {
                animateToRefreshOffset();
            } else {
                animateToStart();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull while disabled, already refreshing, without content, or while the content can
        // still scroll up.
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts; moving up never starts a drag.
                if (ev.getY() - initialMotionY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not our drag: the event goes to FrameLayout's normal handling.
        if (!beingDragged) {
            return super.onTouchEvent(ev);
        }
        // Distance from the down position, halved by DRAG_RATE.
        float scrollTop = (ev.getY() - initialMotionY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Negative pulls clamp to 0. For example, at density 2, 300 px of finger travel
                // gives scrollTop 150, which is 62.5 percent of the 240 px refreshOffset.
                currentDragPercent = Math.max(0, scrollTop / refreshOffset);
                indicatorView.setPercent(100 * currentDragPercent);
                // Passes the change from the current top, so offsetTopAndBottom lands the content
                // at scrollTop clamped to 0..DRAG_MAX_DISTANCE; a scrollTop of 150 puts it at 150.
                setTargetOffsetTop((int) Math.min(Math.max(0, scrollTop), DRAG_MAX_DISTANCE) - currentOffsetTop);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // Strictly greater: with refreshOffset equal to DRAG_MAX_DISTANCE, the finger must
                // travel more than twice that, over 480 px at density 2.
                if (scrollTop > refreshOffset) {
                    setRefreshing(true);
                    if (listener != null) {
                        // The listener is told only after a user's pull; setRefreshing(true)
                        // called from code does not call it.
                        listener.onRefresh();
                    }
                } else {
                    animateToStart();
                }
                return false;
        }
        return true;
    }

    private void animateToRefreshOffset() {
        indicatorView.setLoading(true);
        indicatorView.startAnimation();
        // The indicator spins while the ReturnAnimation runs from the current offset.
        start(new ReturnAnimation(this));
    }

    private void animateToStart() {
        Animation animation = new PullAnimation(this);
        // AnimationEndListener is given this layout and is told when this animation ends.
        animation.setAnimationListener(new AnimationEndListener(this));
        start(animation);
    }

    private void start(Animation animation) {
        // Captured before the animation starts, so its steps interpolate from where the content is
        // now.
        fromOffset = currentOffsetTop;
        fromDragPercent = currentDragPercent;
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new DecelerateInterpolator(2f));
        // Any animation already running on the indicator is dropped first, so the new one replaces
        // it.
        indicatorView.clearAnimation();
        indicatorView.startAnimation(animation);
    }

    /**
     * Brings the content back to the top as the time goes from 0 to 1.
     */
    public void moveToStart(float interpolatedTime) {
        // Progress and offset both fall linearly with the interpolated time; from 200 px, a time
        // of 0.5 gives a target top of 100.
        currentDragPercent = fromDragPercent * (1f - interpolatedTime);
        indicatorView.setPercent(100 * currentDragPercent);
        // Subtracting target.getTop() turns the wanted top into the relative move that
        // offsetTopAndBottom expects.
        setTargetOffsetTop(fromOffset - (int) (fromOffset * interpolatedTime) - target.getTop());
    }

    public void setTargetOffsetTop(int offset) {
        target.offsetTopAndBottom(offset);
        // Reads back the real top so later relative moves start from the right place.
        currentOffsetTop = target.getTop();
        invalidate();
    }
}
