/*
 * Robolectric tests for the order history and order detail screens, each run as a fresh random
 * user with an emptied local order database. Orders reach the list from the backend path
 * orders/<uid> when the screen opens with sync_on_open or the list is pulled down, and from the
 * local database on a plain open; the list shows the newest first. The tests also drive the custom
 * pull-to-refresh layout with raw touch events, and follow a tapped order to its detail screen and
 * on to the support chat web view.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import me.fenteza.hiketop.beans.Order;
import me.fenteza.hiketop.ui.activities.orders.db.OrderDatabase;
import me.fenteza.hiketop.ui.activities.orders.detail.OrderDetailActivity;
import me.fenteza.hiketop.ui.activities.orders.history.OrdersActivity;
import me.fenteza.library.commons.web.WebViewerActivity;
import me.fenteza.refresher.IGRefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class OrdersScreensTest {

    /**
     * This user's order node on the backend, which the screens sync from.
     */
    private DatabaseReference backendOrders;

    @Before
    public void signInWithEmptyStorage() {
        // The database of an earlier test's application is not this one's.
        OrderDatabase.instance = null;
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // A random email gives each test its own uid, so the backend order node starts out empty.
        auth.signInWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret");
        backendOrders = FirebaseDatabase.getInstance().getReference("orders").child(auth.getCurrentUser().getUid());
    }

    /**
     * Polls up to 500 times, sleeping 20 ms of real time and moving the main looper 20 ms each
     * round, then asserts the condition once more.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.call());
    }

    /**
     * Without the extra, the screen reads only the local database and does not sync.
     */
    private static OrdersActivity open(boolean syncOnOpen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class);
        if (syncOnOpen) intent.putExtra("sync_on_open", true);
        return Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
    }

    private static String rowText(OrdersActivity activity, int row, int id) {
        // The refresh layout's target is the RecyclerView; rows are read by position, so callers
        // idle first to have them laid out.
        RecyclerView list = (RecyclerView) activity.binding.steroids.target;
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void syncOnOpenStoresBackendOrdersAndListsThemNewestFirst() throws Exception {
        backendOrders.child("older").setValue(new Order("older", 10, 10, "p1", 1000L, false, true));
        // The newer order carries 2000 where the older one carries 1000, and it is expected on the
        // first row; its 3 and 50 show as 3/50.
        backendOrders.child("newer").setValue(new Order("newer", 3, 50, "p2", 2000L, false, false));
        OrdersActivity activity = open(true);
        waitFor(() -> activity.orderAdapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("newer", rowText(activity, 0, R.id.order_id));
        assertEquals("3/50", rowText(activity, 0, R.id.order_stats));
        assertEquals("Completed", rowText(activity, 1, R.id.status_text));

        // A new run without the backend's orders still lists them, from the database.
        backendOrders.removeValue();
        // The backend node is gone, so two rows on a plain open prove that the earlier sync stored
        // both orders in the local database.
        OrdersActivity again = open(false);
        waitFor(() -> again.orderAdapter.getItemCount() == 2);
        assertEquals("newer", again.orderAdapter.items.get(0).orderId);
    }

    @Test
    public void userWithoutOrdersIsToldSo() throws Exception {
        // A new user has no backend orders, so the sync ends with the toast.
        open(true);
        waitFor(() -> "No active orders".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pullingTheListDownSpinsTheArcAndSyncs() throws Exception {
        // The screen opens without syncing, so this order can only arrive through the
        // pull-to-refresh below.
        backendOrders.child("o1").setValue(new Order("o1", 0, 20, "p1", 1000L, false, false));
        OrdersActivity activity = open(false);
        // The arc spins until stopped: from here frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        IGRefreshLayout layout = activity.binding.steroids;
        long now = SystemClock.uptimeMillis();
        // A press at y 10, a move to 40, a long drag to 400 and a release, all at one time and at
        // x 100; the long drag is what starts the refresh.
        for (float[] step : Arrays.asList(new float[]{MotionEvent.ACTION_DOWN, 10}, new float[]{MotionEvent.ACTION_MOVE, 40},
                new float[]{MotionEvent.ACTION_MOVE, 400}, new float[]{MotionEvent.ACTION_UP, 400})) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 100, step[1], 0));
        }
        // The arc is loading right after the release, before the sync has finished.
        assertTrue(layout.indicatorView.getLoading());
        waitFor(() -> activity.orderAdapter.getItemCount() == 1);
        // Refreshing stopped: the list goes back to the top and the arc stops.
        waitFor(() -> !layout.indicatorView.getLoading());
        // An offset of 0 means the list moved back to the top.
        assertEquals(0, layout.currentOffsetTop);
        float angle = layout.indicatorView.getStartAngle();
        // Each step runs a frame: a stopped arc keeps its angle.
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        assertEquals(angle, layout.indicatorView.getStartAngle(), 0f);
    }

    @Test
    public void tappingAnOrderOpensItsDetailAndSupportOpensTheChat() throws Exception {
        // The insert runs on a separate thread and join waits for it to finish, which keeps
        // database work off the main thread before the screen reads it.
        Thread writer = new Thread(() -> OrderDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao()
                .insertAll(Arrays.asList(new Order("o7", 4, 25, "p7", 1000L, false, false))));
        writer.start();
        writer.join();
        OrdersActivity activity = open(false);
        waitFor(() -> activity.orderAdapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.binding.steroids.target).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // An order at 4 of 25 shows as processing, and its progress bar uses 25 as its maximum.
        assertEquals("Processing...", detail.binding.statusText.getText().toString());
        assertEquals("4/25", detail.binding.orderStats.getText().toString());
        assertEquals(25, detail.binding.orderProgress.getMax());

        // The support button starts the web viewer; the first child of its content view is the
        // WebView that loaded the chat page.
        detail.binding.premiumSupport.performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        WebViewerActivity viewer = Robolectric.buildActivity(WebViewerActivity.class, chat).setup().get();
        WebView webView = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://tawk.to/chat/YOUR_PROPERTY_ID/default", shadowOf(webView).getLastLoadedUrl());
    }
}
