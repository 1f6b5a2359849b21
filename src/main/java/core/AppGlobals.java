/*
 * Static holders created when the class loads: one Preloader and one AppSession, shared by every
 * screen for the life of the process.
 */
package core;

import android.content.Context;

import storage.AppSession;

/**
 * Objects the screens share for the app's lifetime.
 */
public final class AppGlobals {
    public static final Preloader preloader = new Preloader();
    public static final AppSession session = new AppSession();

    /**
     * Called by screens as they open; what it once preloaded (ads) is not rebuilt, so it does nothing.
     */
    public static final class Preloader {
        public void preload(Context context) {
        }
    }
}
