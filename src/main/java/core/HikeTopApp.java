package core;

import android.app.Application;

import androidx.work.Configuration;

import utils.AppUtils;

/**
 * The application. WorkManager is initialised on demand with the configuration it gives.
 */
public class HikeTopApp extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.INSTANCE.attach(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
