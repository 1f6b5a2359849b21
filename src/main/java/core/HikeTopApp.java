/*
 * In onCreate, before any activity runs, it starts Firebase, hands the application to AppUtils and
 * creates the shared ViewMaker. The activity tracker is a static created when the class loads.
 */
package core;

import android.app.Application;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;

import utils.AppUtils;

import views.ViewMaker;

/**
 * The application. WorkManager is initialised on demand with the configuration it gives.
 */
public class HikeTopApp extends Application implements Configuration.Provider {

    public static final ActivityTracker activityTracker = new ActivityTracker();
    public static ViewMaker viewMaker;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AppUtils.INSTANCE.attach(this);
        viewMaker = new ViewMaker();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration, with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }
}
