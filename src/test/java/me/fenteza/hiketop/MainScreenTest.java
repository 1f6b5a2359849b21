/*
 * Robolectric tests for the main screen. They check that the coin button follows the live balance,
 * that bottom navigation and the view pager stay in step, and that the welcome and update dialogs
 * appear when they should. They also cover sync work being queued, the signed-out redirect, double
 * back to exit, tooltips, and the buttons that start other screens. Most tests start through
 * signedInMain, which marks the welcome dialog as already shown so it cannot cover the screen; the
 * welcome test skips that flag so the dialog appears. Started screens are checked through the
 * shadow's next-started-intent queue without launching them.
 */
package me.fenteza.hiketop;

import static me.fenteza.hiketop.LaunchAndOnboardingTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.revenuecat.purchases.Purchases;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;
import me.fenteza.hiketop.ui.activities.coins.wallet.CoinsActivity;
import me.fenteza.hiketop.ui.activities.common.AboutAppActivity;
import me.fenteza.hiketop.ui.activities.logic.follow.PeoplePlusActivity;
import me.fenteza.hiketop.ui.activities.logic.like.LikesPlusActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;
import me.fenteza.hiketop.ui.activities.orders.history.OrdersActivity;
import me.fenteza.hiketop.ui.activities.payments.membership.MemberActivity;
import me.fenteza.hiketop.ui.activities.payments.membership.MembersDashboardActivity;
import me.fenteza.hiketop.ui.activities.referral.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Sets dialog_welcome_shown before the activity is built, because setup shows the welcome
     * dialog while that flag is still false.
     */
    private static MainActivity signedInMain() {
        newUser();
        AppUtils.prefs.editor.putBoolean("dialog_welcome_shown", true).apply();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task that is already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coinButtonFollowsBalanceAndOpensCoins() throws Exception {
        newUser();
        // 50 is written before the activity exists, so its first balance read shows 50.
        FirebaseDatabase.getInstance().getReference("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("coins").setValue(50);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchAndOnboardingTest.waitFor(() -> "50".contentEquals(activity.binding.coinRealtimeCountButton.getText()));

        // The second write reaches the button after a single idle, which shows the listener keeps
        // updating it after the first value.
        FirebaseDatabase.getInstance().getReference("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("coins").setValue(70);
        idle();
        assertEquals("70", activity.binding.coinRealtimeCountButton.getText().toString());

        activity.binding.coinRealtimeCountButton.performClick();
        assertEquals(CoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomItemsShowTheirPagesAndSwipesMoveTheCheck() {
        MainActivity activity = signedInMain();
        // Index i in this array is both menu item i and pager page i, so one loop variable checks
        // both.
        int[] items = {R.id.action_account, R.id.action_booster, R.id.action_explore, R.id.action_tools, R.id.action_more};
        for (int page = items.length - 1; page >= 0; page--) {
            activity.findViewById(items[page]).performClick();
            idle();
            assertEquals(page, activity.binding.viewPager.getCurrentItem());
            // The fragment's view is a direct child of the pager, which proves the page was
            // actually created and attached.
            assertSame(activity.pagerAdapter.fragments.get(page).getView().getParent(), activity.binding.viewPager);
            assertTrue(activity.binding.bottomNavigation.getMenu().getItem(page).isChecked());
        }
        // Checks the other direction: moving the pager to page 3 selects the fourth menu item,
        // action_tools.
        activity.binding.viewPager.setCurrentItem(3);
        assertEquals(R.id.action_tools, activity.binding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void welcomeDialogShowsOnFirstStartOnly() {
        newUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // newUser without the flag makes setup show the welcome dialog; showing it also stores the
        // flag checked just below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString().startsWith("Collect coins"));
        assertTrue(AppUtils.prefs.preferences.getBoolean("dialog_welcome_shown", false));

        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
        // The coin tooltip is posted after the dialog closes, so 200 ms of looper time lets it
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, textsIn(activity, "Your coins: tap to get more"));

        // Clearing the shadow's dialog record means a null below proves the second start showed no
        // dialog at all.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionInRemoteConfigShowsUpdateDialog() {
        // Sets the latest version code as a remote-config default, so no fetch is needed before
        // the main screen compares it with the app's version.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_latest_version_code", 20200L));
        MainActivity activity = signedInMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString().startsWith("A new version"));

        dialog.findViewById(R.id.button_yes).performClick();
        // The dialog's yes button starts a view intent for the app's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=me.fenteza.hiketop", store.getDataString());
    }

    @Test
    public void syncWorkIsEnqueued() throws Exception {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Counts existing sync work first, because the WorkManager instance may already hold work
        // from earlier starts; one main-screen start must add exactly one.
        int before = workManager.getWorkInfosByTag("sync").get(10, TimeUnit.SECONDS).size();
        signedInMain();
        List<WorkInfo> work = workManager.getWorkInfosByTag("sync").get(10, TimeUnit.SECONDS);
        assertEquals(before + 1, work.size());
    }

    @Test
    public void signedOutStartGoesToOnboarding() {
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-out start shows a toast and hands over to onboarding.
        assertEquals("Login in first", ShadowToast.getTextOfLatestToast());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = signedInMain();
        // The first back press only arms the exit; the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooltipShowsBelowTheViewForFiveSeconds() {
        MainActivity activity = signedInMain();
        MainActivity.showTooltip(activity, R.id.app_icon, "Hello");
        // After 200 ms the tooltip is on screen; five more seconds remove it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, textsIn(activity, "Hello"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, textsIn(activity, "Hello"));
    }

    @Test
    public void pageButtonsAndPremiumIconOpenTheirScreens() {
        MainActivity activity = signedInMain();
        int[] buttons = {R.id.button_orders, R.id.button_likes, R.id.button_followers, R.id.button_invite, R.id.button_about};
        Class<?>[] screens = {OrdersActivity.class, LikesPlusActivity.class, PeoplePlusActivity.class, InviteActivity.class, AboutAppActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The paid flag decides where the premium icon leads: unpaid goes to the membership offer,
        // paid goes to the dashboard.
        Purchases.getSharedInstance().setPaidForTesting(false);
        activity.binding.premiumMemberBuy.performClick();
        idle();
        assertEquals(MemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Purchases.getSharedInstance().setPaidForTesting(true);
        activity.binding.premiumMemberBuy.performClick();
        idle();
        // The flag is reset to unpaid before the assertion, so it is not left on if the assertion
        // fails.
        Purchases.getSharedInstance().setPaidForTesting(false);
        assertEquals(MembersDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts only direct TextView children of the decor view, where these tooltips sit; nested
     * views are not searched.
     */
    private static int textsIn(MainActivity activity, String text) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int found = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) found++;
        }
        return found;
    }
}
