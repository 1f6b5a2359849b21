/*
 * Reads the id extra from the screen's intent and searches the current offering's available
 * packages for that identifier. A match fills in the title, the enum name of the package type and
 * the price. It also labels the purchase button with the price and makes it start
 * PurchaseDetailActivity.startPurchase for that package. With no match nothing is filled; a failed
 * fetch shows a message.
 */
package purchasecallbacks;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import me.fenteza.hiketop.ui.activities.payments.detail.PurchaseDetailActivity;

/**
 * Shows the package whose identifier the screen was opened with; its button buys it.
 */
public final class OfferingsCallback implements ReceiveOfferingsCallback {
    private final PurchaseDetailActivity activity;

    public OfferingsCallback(PurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(Offerings offerings) {
        String id = activity.intent.getStringExtra("id");
        // The loop runs to the end, and each match overwrites the views and the button listener.
        for (Package aPackage : offerings.getCurrent().getAvailablePackages()) {
            if (aPackage.getIdentifier().equals(id)) {
                activity.binding.goodsText.setText(aPackage.getProduct().getTitle());
                activity.binding.goodsTypeText.setText(aPackage.getPackageType().name());
                activity.binding.goodsTotal.setText(aPackage.getProduct().getPrice());
                activity.binding.purchaseButton.setText(aPackage.getProduct().getPrice());
                activity.binding.purchaseButton.setOnClickListener(v -> PurchaseDetailActivity.startPurchase(activity, aPackage));
            }
        }
    }

    @Override
    public void onError(PurchasesError error) {
        PurchaseDetailActivity.showMessage(activity, error.getMessage());
    }
}
