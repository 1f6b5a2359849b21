package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.fenteza.hiketop.ui.activities.referral.InviteActivity;

@RunWith(RobolectricTestRunner.class)
public class ReferralScreensTest {

    /** Signs in as the inviter and opens InviteActivity, its short link built. */
    private static InviteActivity openInvite(String email) {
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
        assertTrue(link, link.startsWith("https://invite.example/"));

        box.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("ann wants you to use HikeTop", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteLeavesWhenSignedOut() {
        InviteActivity activity = openInvite("ann@example.com");
        FirebaseAuth.getInstance().signOut();
        assertTrue(activity.isFinishing());
    }
}
