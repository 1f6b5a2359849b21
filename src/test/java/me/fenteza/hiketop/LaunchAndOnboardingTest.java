/*
 * Robolectric tests for launch routing and onboarding. They cover which screen the splash opens
 * for signed-out, signed-in and fully onboarded users; signing in and linking a public account;
 * the dialog that makes a private account public; the error for an unknown username; and Back
 * handling on the account step. Shared helpers wait by idling the main looper and start users
 * under random addresses, so tests don't share account data. Instagram.createAccount sets up the
 * account a test links to, and Instagram.login reads it back.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.fenteza.hiketop.ui.activities.account.AccountRepository;
import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;
import me.fenteza.hiketop.ui.activities.common.SplashActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;
import me.fenteza.instapi.Instagram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndOnboardingTest {

    /**
     * Retries up to 100 times, 30 ms apart (about three seconds), idling the main looper each
     * round. The final assert makes a condition that never holds fail the test instead of passing
     * silently.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Uses a random address so no two calls share an account.
     */
    static void newUser() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret");
    }

    /**
     * Waits until the splash finishes itself, then returns the intent it started.
     */
    private static Intent splashOpens() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static OnBoardingActivity onboarding() {
        return Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void splashOpensOnboardingThenMainOnceLoginIsComplete() throws Exception {
        // Three states in order: no user goes to onboarding, a signed-in user without the login
        // flag still goes to onboarding, and only once is__login_complete is set does the splash
        // open MainActivity.
        FirebaseAuth.getInstance().signOut();
        assertEquals(OnBoardingActivity.class.getName(), splashOpens().getComponent().getClassName());
        newUser();
        assertEquals(OnBoardingActivity.class.getName(), splashOpens().getComponent().getClassName());
        // Writes the flag straight into the preferences that AppUtils holds, the same store the
        // splash reads.
        AppUtils.prefs.editor.putBoolean("is__login_complete", true).apply();
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void newUserSignsInLinksPublicAccountAndIsRegistered() throws Exception {
        FirebaseAuth.getInstance().signOut();
        String username = "pub_" + UUID.randomUUID();
        Instagram.createAccount(username, false);
        OnBoardingActivity activity = onboarding();
        waitFor(() -> activity.welcomeFragment.isResumed());

        // Clicking with empty fields must show this toast and keep the user on the welcome step.
        click(activity, R.id.sign_in);
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());

        String email = UUID.randomUUID() + "@example.com";
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        click(activity, R.id.sign_in);
        // After sign-in the flow moves on to the linking step, where the username is entered.
        waitFor(() -> activity.privateAccountFragment.isResumed());

        ((EditText) activity.findViewById(R.id.username)).setText(username);
        click(activity, R.id.link_account);
        // Linking a public account finishes onboarding in one step, with no dialog.
        waitFor(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Success is recorded in two places: the prefs flag locally, and the account document with
        // the handset, the linked username and the email.
        assertTrue(AppUtils.prefs.preferences.getBoolean("is__login_complete", false));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentSnapshot account = FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
        assertNotNull(account.get("handset"));
        assertEquals(username, ((Map<?, ?>) account.get("instagram")).get("username"));
        assertEquals(email, account.getString("email"));
    }

    @Test
    public void privateAccountGetsDialogAndMakePublicRegisters() throws Exception {
        newUser();
        String username = "priv_" + UUID.randomUUID();
        Instagram.createAccount(username, true);
        // The private account is linked before the screen opens, so onboarding starts with it and
        // shows the dialog straight away.
        AccountRepository.link(FirebaseAuth.getInstance().getCurrentUser().getUid(), username);
        OnBoardingActivity activity = onboarding();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        // The change is checked on the account itself, not only through the screen finishing.
        assertFalse(Instagram.login(username).isPrivate());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownInstagramAccountShowsTheError() throws Exception {
        newUser();
        OnBoardingActivity activity = onboarding();
        waitFor(() -> activity.privateAccountFragment.isResumed());

        ((EditText) activity.findViewById(R.id.username)).setText("nobody_" + UUID.randomUUID());
        click(activity, R.id.link_account);
        // Waits for the toast instead of a fixed delay, because the lookup finishes
        // asynchronously.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No Instagram account named nobody_"));
        // A failed link must leave the user on onboarding.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceClearsLinkedAccountAndCloses() throws Exception {
        newUser();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        OnBoardingActivity activity = onboarding();
        waitFor(() -> activity.privateAccountFragment.isResumed());
        // Linked after the screen is up, so the Back handling below has a linked username to
        // clear.
        AccountRepository.link(uid, "someone");

        // One Back shows the loading screen; once the timer is out the screen comes back.
        activity.onBackPressed();
        // idleFor moves the main looper's clock forward two seconds, so the timer fires without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(activity.privateAccountFragment.isResumed());

        // Of these two Backs, the first must leave the activity open. The second finishes it and
        // must have removed the linked username.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(AccountRepository.getLinkedUsername(uid));
    }
}
