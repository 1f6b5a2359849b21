/*
 * Held weakly so a closed activity can still be collected. currentActivity is null until the first
 * set, and get() may return null.
 */
package core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen the user is on.
 */
public final class ActivityTracker {
    public WeakReference<Activity> currentActivity;

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
