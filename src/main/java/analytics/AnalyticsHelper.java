/*
 * Logs a Firebase Analytics screen_view event through one shared INSTANCE, with screen_class set
 * to the simple class name of the context passed in.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports each screen that registers with it as a screen view.
 */
public final class AnalyticsHelper {
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public void register(Context screen) {
        Bundle params = new Bundle();
        // Any Context is accepted, so passing an application context logs the application class
        // name as the screen.
        params.putString("screen_class", screen.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(screen).logEvent("screen_view", params);
    }
}
