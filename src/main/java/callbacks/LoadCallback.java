/*
 * The wildcard list type lets implementers receive lists of Order or of any subclass of it.
 */
package callbacks;

import java.util.List;

import me.fenteza.hiketop.beans.Order;

/**
 * Told off the main thread what the stored orders are.
 */
public interface LoadCallback {
    void onSuccess(List<? extends Order> orders);

    void onFailure(String message);
}
