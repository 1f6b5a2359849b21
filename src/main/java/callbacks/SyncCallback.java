/*
 * Failure carries a numeric status code with its message. Success carries the synced orders, typed
 * as a list of Order or a subclass.
 */
package callbacks;

import java.util.List;

import me.fenteza.hiketop.beans.Order;

/**
 * Told off the main thread how a sync of the orders from the backend ended.
 */
public interface SyncCallback {
    void onSyncFailed(int statusCode, String message);

    void onSyncSuccess(List<? extends Order> syncedOrders);
}
