// Stand-in for Firebase's app object (not served here): it holds the application context the
// Firebase stand-ins read the app's resources through.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        // This gives null before initializeApp, unlike Firebase, which throws
        // IllegalStateException.
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
