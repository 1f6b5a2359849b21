/*
 * Robolectric tests for basic app wiring. They check the About screen's version text and Up
 * navigation, the people-plus screen's view binding, the manifest receivers for boot and package
 * replacement, and that the sync worker finishes with success. Each test builds real components in
 * the simulated Android runtime.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.fenteza.hiketop.receivers.BootReceiver;
import me.fenteza.hiketop.receivers.PackageUpdateReceiver;
import me.fenteza.hiketop.ui.activities.common.AboutAppActivity;
import me.fenteza.hiketop.ui.activities.logic.follow.PeoplePlusActivity;
import me.fenteza.hiketop.workers.AppSyncWorker;

@RunWith(RobolectricTestRunner.class)
public class AppBasicsTest {

    @Test
    public void aboutShowsVersionAndUpGoesBack() {
        // setup drives the activity through create, start and resume, so its views exist and are
        // filled before the checks.
        ActivityController<AboutAppActivity> controller = Robolectric.buildActivity(AboutAppActivity.class).setup();
        AboutAppActivity activity = controller.get();
        assertEquals("2.1.3_beta", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
        // Up is expected to finish the activity, not to start another screen.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void peoplePlusBindsItsViews() {
        PeoplePlusActivity activity = Robolectric.buildActivity(PeoplePlusActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root must be exactly the view setContentView installed, which is the first
        // child of the content frame.
        assertSame(activity.binding.root, content.getChildAt(0));
        assertSame(activity.binding.peopleBoost, activity.findViewById(R.id.people_boost));
    }

    @Test
    public void receiversAreRegistered() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(BootReceiver.class.getName(), receiverFor(context, Intent.ACTION_BOOT_COMPLETED));
        assertEquals(PackageUpdateReceiver.class.getName(), receiverFor(context, Intent.ACTION_MY_PACKAGE_REPLACED));
    }

    /**
     * Resolves an action to the single receiver in this app. setPackage limits the query to this
     * package, and exactly one match is required.
     */
    private static String receiverFor(Context context, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    @Test
    public void appSyncWorkerSucceeds() throws Exception {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(AppSyncWorker.class);
        // Waits up to ten seconds for the enqueue operation itself to complete.
        workManager.enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        WorkInfo info = null;
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all. Each round idles
        // the main looper so work posted there can run.
        for (int i = 0; i < 100; i++) {
            info = workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
            if (info.getState().isFinished()) break;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // info is never null here, because the loop body runs at least once.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }
}
