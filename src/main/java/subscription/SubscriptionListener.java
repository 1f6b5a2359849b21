/*
 * Callback with three outcomes. Only onActive carries data: the set of active entitlements.
 */
package subscription;

import java.util.Set;

/**
 * Told the outcome of BaseActivity.checkSubscription.
 */
public interface SubscriptionListener {
    void onActive(Set<String> entitlements);

    void onError(String code);

    void onInactive();
}
