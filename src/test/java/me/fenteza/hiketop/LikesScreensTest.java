/*
 * Robolectric tests for the likes-ordering screen, each run as a fresh random user who holds 100
 * coins and has three published posts. The tests drive the screen through clicks and dialog
 * buttons, then check the balance, the stored order and the order log. Firebase tasks are read at
 * once with getResult(), which only works once the task has completed; work on the screen's side
 * is awaited by pumping the main looper. The main test follows one order from picking a post,
 * through the confirm dialog and the coin charge, to the orders screen opened with the intent the
 * likes screen started.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.fenteza.hiketop.ui.activities.logic.like.LikesPlusActivity;
import me.fenteza.hiketop.ui.activities.orders.db.OrderDatabase;
import me.fenteza.hiketop.ui.activities.orders.history.OrdersActivity;
import me.fenteza.instapi.AllPosts;
import me.fenteza.instapi.models.allposts.Node;
import services.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class LikesScreensTest {

    /**
     * Uid of this test's user; it addresses both users/<uid>/coins and orders/<uid>.
     */
    private String uid;
    /**
     * Points at users/<uid>/coins: setup writes the starting balance here and balance() reads it
     * back.
     */
    private DatabaseReference coins;

    @Before
    public void signInWithCoinsAndThreePosts() {
        // Drops the order database singleton, so the orders screen opened later builds a database
        // for this test's application instead of reusing an earlier test's.
        OrderDatabase.instance = null;
        // A random name gives every test its own email, uid, username and post feed, so backend
        // data left by other tests never shows up here.
        String name = UUID.randomUUID().toString();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(name + "@example.com", "secret");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        coins = FirebaseDatabase.getInstance().getReference("users").child(uid).child("coins");
        // 100 coins is exactly the 100-coin cost the screen shows for the default 50 likes: a
        // default order spends it all, and one increment goes past it.
        coins.setValue(100);
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(Collections.singletonMap("instagram", Collections.singletonMap("username", name)));
        // Posts go out as post1, post2, post3, so post3 is the newest and lands on the first row.
        for (int i = 1; i <= 3; i++) {
            AllPosts.publish(name, new Node("post" + i, "https://example.com/" + i + ".jpg", false));
        }
    }

    /**
     * Polls up to 500 times, each time sleeping 20 ms of real time and moving the paused main
     * looper 20 ms, so background threads and main-thread callbacks both get to run; the final
     * assert fails the test if the condition never came true.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.call());
    }

    private int balance() {
        // getResult() needs the read to have completed, and a missing coins value would fail when
        // it is unboxed to int.
        return coins.get().getResult().getValue(Integer.class);
    }

    /** Opens the screen, checks it lists the three posts and picks the first (the newest, post3). */
    private static LikesPlusActivity pickFirstPost() {
        LikesPlusActivity activity = Robolectric.buildActivity(LikesPlusActivity.class).setup().get();
        // Lets the post list load and bind its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView posts = activity.findViewById(R.id.posts);
        assertEquals(3, posts.getChildCount());
        posts.getChildAt(0).performClick();
        // Moves the looper two seconds on, so delayed work started by the pick runs before callers
        // read the fields.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return activity;
    }

    private static String text(LikesPlusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void likesOrderTakesItsCostAndOpensTheSyncedOrders() throws Exception {
        LikesPlusActivity activity = pickFirstPost();
        // With 100 coins, 50 likes and a cost of 100 coins, confirming the order leaves a balance
        // of 0, which is checked below.
        assertEquals("100", text(activity, R.id.coins_available));
        assertEquals("50", text(activity, R.id.value_text));
        assertEquals("100 coins", text(activity, R.id.cost_text));
        // The place button only opens a confirm dialog; the order is placed when its positive
        // button is pressed.
        activity.findViewById(R.id.place_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The order is written off the main thread, so the test polls for the success toast.
        waitFor(() -> "Order was placed".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, balance());
        // The user is new, so the first child under orders/<uid> is the order just placed.
        DataSnapshot order = FirebaseDatabase.getInstance().getReference("orders").child(uid).get().getResult()
                .getChildren().iterator().next();
        assertEquals("post3", order.child("instagram_id").getValue());
        assertEquals(50, (int) order.child("maximum_quantity").getValue(Integer.class));
        // The order service keeps a log line naming the screen, the quantity and the cost.
        assertTrue(ServiceLocator.orderService.orders.contains("LikesPlusActivity: Quantity: 50, 100 coins"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The likes screen starts the orders screen with sync_on_open set; opening it with that
        // same intent makes it pull the new order from the backend.
        assertTrue(intent.getBooleanExtra("sync_on_open", false));
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        waitFor(() -> orders.orderAdapter.getItemCount() == 1);
        assertEquals(order.getKey(), orders.orderAdapter.items.get(0).orderId);
    }

    @Test
    public void orderAboveTheBalanceIsRefused() throws Exception {
        LikesPlusActivity activity = pickFirstPost();
        // One increment raises the quantity past what 100 coins pay for, so placing shows the
        // not-enough-coins snackbar and no confirm dialog.
        activity.findViewById(R.id.increment_button).performClick();
        activity.findViewById(R.id.place_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not enough coins", text(activity, com.google.android.material.R.id.snackbar_text));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(100, balance());
    }

    @Test
    public void orderWithoutAPickedPostOnlyShowsTheMessage() throws Exception {
        LikesPlusActivity activity = Robolectric.buildActivity(LikesPlusActivity.class).setup().get();
        // Calls placeOrder directly with the default quantity and cost while no post is picked;
        // the screen only shows a toast and charges nothing.
        activity.placeOrder(50, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(100, balance());
    }

    @Test
    public void backAsksBeforeLeavingAndASignedOutUserIsSentOut() {
        LikesPlusActivity activity = Robolectric.buildActivity(LikesPlusActivity.class).setup().get();
        // Up navigation asks first, so the screen is still open until the positive button is
        // pressed.
        activity.onSupportNavigateUp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A second instance checks the sign-out path: the three seconds of looper time let the
        // auth change reach the screen and close it.
        LikesPlusActivity signedOut = Robolectric.buildActivity(LikesPlusActivity.class).setup().get();
        FirebaseAuth.getInstance().signOut();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(signedOut.isFinishing());
    }
}
