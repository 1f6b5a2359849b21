/*
 * Holds a splash screen for about one second, then routes the user. A signed-in Firebase user
 * whose login-complete preference is true goes to the main screen, and anyone else goes to
 * onboarding. The wait runs on a background executor, and the navigation is posted back to the UI
 * thread, where activities are started.
 */
package me.fenteza.hiketop.ui.activities.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;

import prefs.PrefManager;

import utils.AppUtils;

public final class SplashActivity extends AppCompatActivity {

    public FirebaseAuth auth;

    public PrefManager prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        prefs = AppUtils.prefs;
        AsyncTask.execute(() -> waitAndNavigate(this));
    }

    private static void waitAndNavigate(SplashActivity activity) {
        try {
            // The sleep blocks only the AsyncTask worker, not the UI thread.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt only cuts the delay short; navigation still follows.
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> navigateNext(activity));
    }

    private static void navigateNext(SplashActivity activity) {
        if (activity.auth.getCurrentUser() != null) {
            // A missing preference reads as false, which sends a signed-in user to onboarding.
            if (activity.prefs.preferences.getBoolean("is__login_complete", false)) {
                activity.startActivityAndFinish(MainActivity.class);
            } else {
                activity.startActivityAndFinish(OnBoardingActivity.class);
            }
        } else {
            activity.startActivityAndFinish(OnBoardingActivity.class);
        }
    }

    public final void startActivityAndFinish(Class<?> activity) {
        Intent launch = new Intent(this, activity);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
        // Finishing removes the splash so back cannot return to it, and overridePendingTransition
        // called after it applies the fades to this switch.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onResume() {
        if (auth == null) {
            auth = FirebaseAuth.getInstance();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
