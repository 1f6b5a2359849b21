/*
 * Robolectric tests for the coin screens. The wallet must show the backend balance, list the
 * purchase packages, open the purchase detail for a tapped package and open the free coins screen.
 * The free coins screen must open a store page from its first tile and close on Up.
 */
package me.fenteza.hiketop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.fenteza.hiketop.ui.activities.coins.freecoins.FreeCoinsActivity;
import me.fenteza.hiketop.ui.activities.coins.wallet.CoinsActivity;
import me.fenteza.hiketop.ui.activities.payments.detail.PurchaseDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class CoinsScreensTest {

    @Test
    public void walletShowsBalanceAndPackagesAndOpensScreens() throws Exception {
        // The balance is written under the signed-in user's uid before the screen starts, so the
        // screen's first read finds it.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@example.com", "secret");
        FirebaseDatabase.getInstance().getReference("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("coins").setValue(120);
        CoinsActivity activity = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        TextView count = activity.binding.coinsCountText;
        // Polls up to 100 times, 20 ms apart, idling the main looper each round so the balance
        // callback can update the text.
        for (int i = 0; i < 100 && !"120".contentEquals(count.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("120", count.getText().toString());

        RecyclerView list = activity.binding.recyclerView;
        // A RecyclerView creates no rows until it is laid out. Measuring it and laying it out in a
        // 1000 by 2000 box makes its rows exist for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        TextView title = list.getChildAt(1).findViewById(R.id.package_title);
        TextView price = list.getChildAt(1).findViewById(R.id.package_price);
        // Title and price are joined with one space, so one assertion checks both.
        assertEquals("3000 Coins $4.99", title.getText() + " " + price.getText());
        list.getChildAt(1).performClick();
        // getNextStartedActivity returns and removes the latest started intent, so the check
        // further down sees only the free coins start.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("coins_3000", detail.getStringExtra("id"));

        activity.binding.freeCoinsButton.performClick();
        assertEquals(FreeCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeCoinsTileOpensStorePageAndUpGoesBack() {
        FreeCoinsActivity activity = Robolectric.buildActivity(FreeCoinsActivity.class).setup().get();
        assertEquals("Game Master", activity.binding.app1.title.getText().toString());
        // The click goes to the tile's action view, not to the tile itself.
        activity.binding.app1.action.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=me.example.game.master", store.getDataString());
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
