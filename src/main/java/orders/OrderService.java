/*
 * start sets the screen name on the shared instance from any Context, and register sets it on this
 * instance from an Activity. order appends a line tagged with whichever name was set last.
 */
package orders;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import services.ServiceLocator;

/**
 * Records the orders placed in this run, each with the screen that placed it. The shared instance
 * is ServiceLocator.orderService.
 */
public final class OrderService {
    public final List<String> orders = new ArrayList<>();
    public String screen;

    public static void start(Context context) {
        ServiceLocator.orderService.screen = context.getClass().getSimpleName();
    }

    public void register(Activity activity) {
        screen = activity.getClass().getSimpleName();
    }

    public void order(String details, int coins) {
        // For example, screen MainActivity with order("100 likes", 200) gives "MainActivity: 100
        // likes, 200 coins"; before any screen is set, the line starts with null.
        orders.add(screen + ": " + details + ", " + coins + " coins");
    }
}
