/*
 * Receives the result of loading orders and puts it into the activity's list. On success, the list
 * is reversed in place and then copied into the adapter on the UI thread. On failure, the message
 * is logged and a generic error is shown.
 */
package me.fenteza.hiketop.ui.activities.orders.history;

import android.util.Log;

import adapters.OrdersAdapter;

import callbacks.LoadCallback;

import java.util.Collections;
import java.util.List;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.beans.Order;

public final class OrdersLoadCallback implements LoadCallback {
    public final OrdersActivity activity;

    public OrdersLoadCallback(OrdersActivity activity) {
        super();
        this.activity = activity;
    }

    public static final void updateOrders(OrdersActivity activity, List<? extends Order> orders) {
        OrdersAdapter ordersAdapter = activity.orderAdapter;
        // The adapter's items are replaced entirely and every row is redrawn, so an empty list
        // clears the screen.
        ordersAdapter.items.clear();
        ordersAdapter.items.addAll(orders);
        ordersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(List<? extends Order> orders) {
        // This reverses the caller's list itself, not a copy, so the orders are displayed in the
        // opposite of their loaded order.
        Collections.reverse(orders);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateOrders(activity, orders);
            }
        });
    }

    @Override
    public void onFailure(String message) {
        Log.i(OrdersActivity.TAG, "onFailure: " + message);
        activity.showMessage(activity.getString(R.string.something_wrong));
    }
}
