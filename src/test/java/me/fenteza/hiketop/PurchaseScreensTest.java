/*
 * Robolectric tests for the coin package detail, membership offer and members dashboard screens.
 * Each runs as a signed-in user whose paid state is set through the purchases test flag before the
 * screen opens. The detail screen takes the package from the "id" extra and closes when either the
 * id or the user is missing. The purchase buttons tested here end with a pending-payment toast,
 * not a finished purchase. The dashboard shows the membership status, closing for an unpaid user
 * and staying open for a paid one.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.fenteza.hiketop.ui.activities.payments.detail.PurchaseDetailActivity;
import me.fenteza.hiketop.ui.activities.payments.membership.MemberActivity;
import me.fenteza.hiketop.ui.activities.payments.membership.MembersDashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

    /**
     * A fixed email keeps the dashboard greeting predictable, and the paid flag is set before any
     * screen starts.
     */
    private static void signIn(boolean paid) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret");
        Purchases.getSharedInstance().setPaidForTesting(paid);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The "id" extra chooses which package the detail screen shows.
     */
    private static Intent detailFor(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("id", id);
    }

    @Test
    public void purchaseDetailShowsPackageAndPurchaseIsRefusedUnpaid() {
        signIn(false);
        PurchaseDetailActivity activity = Robolectric.buildActivity(PurchaseDetailActivity.class, detailFor("coins_500")).setup().get();
        idle();
        // The coins_500 package shows its title on the goods text and its price on the button.
        assertEquals("500 Coins", activity.binding.goodsText.getText().toString());
        assertEquals("$0.99", activity.binding.purchaseButton.getText().toString());
        // An unpaid user also sees the premium offer.
        assertEquals(View.VISIBLE, activity.binding.premiumOfferLayout.getVisibility());
        activity.binding.purchaseButton.performClick();
        idle();
        assertEquals("The payment is pending.", ShadowToast.getTextOfLatestToast());
        // A pending payment leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseDetailWithoutIdCloses() {
        signIn(false);
        // With no id extra, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(PurchaseDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void purchaseDetailSignedOutSaysSoAndCloses() {
        FirebaseAuth.getInstance().signOut();
        PurchaseDetailActivity activity = Robolectric.buildActivity(PurchaseDetailActivity.class, detailFor("coins_500")).setup().get();
        idle();
        assertEquals("You must be logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memberLoadsPageAndOffersMembership() {
        signIn(false);
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        idle();
        assertEquals("https://www.app-site.example/apps/gui/popularly/membership",
                shadowOf(activity.binding.webView).getLastLoadedUrl());
        activity.binding.buttonStartMembership.performClick();
        idle();
        assertEquals("The payment is pending.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardGreetsFreeUserAndCloses() {
        signIn(false);
        MembersDashboardActivity activity = Robolectric.buildActivity(MembersDashboardActivity.class).setup().get();
        // The greeting is already set when setup returns, while the status only appears after
        // idling, so it is loaded afterwards.
        assertEquals("Hi! ann", activity.binding.nameAndHi.getText().toString());
        idle();
        assertEquals("FREE USER", activity.binding.subscriptionStatus.getText().toString());
        // A free user sees the status and then the dashboard closes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dashboardShowsActiveWhenPaid() {
        signIn(true);
        MembersDashboardActivity activity = Robolectric.buildActivity(MembersDashboardActivity.class).setup().get();
        idle();
        assertEquals("ACTIVE", activity.binding.subscriptionStatus.getText().toString());
        // A paid user sees ACTIVE and the dashboard stays open.
        assertFalse(activity.isFinishing());
    }
}
