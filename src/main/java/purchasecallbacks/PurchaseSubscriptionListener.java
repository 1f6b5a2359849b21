/*
 * Takes subscription results and shows the premium offer layout only when the customer has no
 * active entitlement.
 */
package purchasecallbacks;

import android.view.View;

import java.util.Set;

import me.fenteza.hiketop.ui.activities.payments.detail.PurchaseDetailActivity;
import subscription.SubscriptionListener;

/**
 * Offers premium only to customers without an active subscription.
 */
public final class PurchaseSubscriptionListener implements SubscriptionListener {
    private final PurchaseDetailActivity activity;

    public PurchaseSubscriptionListener(PurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActive(Set<String> entitlements) {
        activity.binding.premiumOfferLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(String code) {
        // A failed check hides the offer too, so it appears only after a confirmed inactive
        // result.
        activity.binding.premiumOfferLayout.setVisibility(View.GONE);
    }

    @Override
    public void onInactive() {
        activity.binding.premiumOfferLayout.setVisibility(View.VISIBLE);
    }
}
