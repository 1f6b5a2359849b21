/*
 * Keeps one PrefManager in a static field. attach must run before any code reads prefs, or that
 * code sees null.
 */
package utils;

import android.content.Context;

import prefs.PrefManager;

/**
 * Holds the app-wide preferences once a context is attached.
 */
public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();
    public static PrefManager prefs;

    public void attach(Context context) {
        prefs = PrefManager.getInstance(context.getApplicationContext(), "APP_KA_SAB_PREFERENCES");
    }
}
