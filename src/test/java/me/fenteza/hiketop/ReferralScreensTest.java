/*
 * Robolectric tests for the invite flow. The inviter's screen builds a short link, copies it to
 * the clipboard and shares it, and the collector screen opened from such a link shows the inviter
 * and records an acceptance only once. The acceptance test plays both sides: it signs in as the
 * inviter to get the link and store a profile, then signs in as the invitee to open the link, and
 * the acceptance lands under invites/<inviter>/<invitee>. A link that fails to resolve, or one
 * whose invite names a user with no profile, ends on the splash screen with a failure toast, while
 * a link with no invite parameter keeps the screen open.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.fenteza.hiketop.ui.activities.common.SplashActivity;
import me.fenteza.hiketop.ui.activities.referral.InviteActivity;
import me.fenteza.hiketop.ui.activities.referral.collector.ReferralCollectionActivity;

@RunWith(RobolectricTestRunner.class)
public class ReferralScreensTest {

    /** Signs in as the inviter and opens InviteActivity, its short link built. */
    private static InviteActivity openInvite(String email) {
        // Signing in comes before the build, so the screen has a user to make a link for; idling
        // lets the link creation finish.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void inviteShowsShortLinkAndCopyShares() {
        InviteActivity activity = openInvite("ann@example.com");
        TextView box = activity.findViewById(R.id.referral_link_box);
        String link = box.getText().toString();
        // The link itself is the failure message, so a wrong prefix shows what was built.
        assertTrue(link, link.startsWith("https://invite.example/"));

        // A tap on the box both copies the link and starts a share intent.
        box.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("ann wants you to use HikeTop", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text ends with the same link that was copied.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteLeavesWhenSignedOut() {
        InviteActivity activity = openInvite("ann@example.com");
        FirebaseAuth.getInstance().signOut();
        // No looper idle runs before the check, so the screen must finish within the sign-out call
        // itself.
        assertTrue(activity.isFinishing());
    }

    private static ReferralCollectionActivity openReferral(String link) {
        // An ACTION_VIEW intent with the link as its data, the way a tapped link arrives.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ReferralCollectionActivity activity = Robolectric.buildActivity(ReferralCollectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Up to 200 rounds of a 20 ms sleep followed by running the due main-looper tasks; it returns
     * either way, so the caller's assertions decide the outcome.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A short link under the invite prefix to the given deep link. */
    private static String shortLink(String deepLink) {
        // Builds a short link under the invite prefix; getResult() requires the build task to have
        // completed already.
        return FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(deepLink))
                .setDomainUriPrefix("https://invite.example").buildShortDynamicLink().getResult().getShortLink().toString();
    }

    private static void assertGoesToSplash(ReferralCollectionActivity activity) {
        assertEquals("Failed to process referral, sorry !", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void referralShowsInviterAndAcceptsOnce() throws Exception {
        // The link comes from the inviter's own invite screen; the profile saved next supplies the
        // name and picture the collector shows.
        String link = ((TextView) openInvite("cat@example.com").findViewById(R.id.referral_link_box)).getText().toString();
        String inviter = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(inviter)
                .set(Map.of("name", "Cat", "instagram", Map.of("profile_pic", "https://example.com/cat.jpg")));
        // The test switches to the invitee before opening the link, so the acceptance is stored
        // under the invitee's uid.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("dan@example.com", "secret");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        ReferralCollectionActivity activity = openReferral(link);
        // The accept button appears only after the inviter's profile has loaded.
        waitFor(() -> activity.binding.acceptBtn.getVisibility() == View.VISIBLE);
        assertEquals("Cat", activity.binding.name.getText().toString());
        assertEquals("Did Cat invite you to HikeTop?", activity.binding.question.getText().toString());
        activity.binding.acceptBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.result.getVisibility());
        Object accepted = FirebaseDatabase.getInstance().getReference("invites").child(inviter).child(uid).get().getResult().getValue();
        // The acceptance is stored as a number under the inviter and invitee uids.
        assertTrue(accepted instanceof Long);

        // Opening the same link again shows the result straight away and hides the accept button,
        // so a second acceptance is not offered.
        ReferralCollectionActivity again = openReferral(link);
        waitFor(() -> again.binding.result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.binding.acceptBtn.getVisibility());
    }

    @Test
    public void linkWithoutInviteStaysOpenAndBackGoesToSplash() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("dan@example.com", "secret");
        // This deep link has no invite parameter, so the screen stays open and starts nothing
        // until back is pressed.
        ReferralCollectionActivity activity = openReferral(shortLink("https://play.google.com/store/apps/details?id=com.example.hiketop"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brokenLinkGoesToSplash() {
        // This path was never made by createDynamicLink, so it fails to resolve.
        assertGoesToSplash(openReferral("https://invite.example/broken"));
    }

    @Test
    public void unknownInviterGoesToSplash() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("dan@example.com", "secret");
        // The invite names a uid with no profile; the close happens only after the lookup, so the
        // test waits for it.
        ReferralCollectionActivity activity = openReferral(shortLink("https://play.google.com/store/apps/details?id=x&invite=nobody"));
        waitFor(activity::isFinishing);
        assertGoesToSplash(activity);
    }
}
