/*
 * Receives fetched offerings and wires the monthly package of the membership offering to the start
 * button. A click starts a RevenueCat purchase that reports success as a status naming the product
 * title and failure as an alert. Until offerings arrive, this class sets no listener on the
 * button, and a failed fetch only shows a message.
 */
package membercallbacks;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import me.fenteza.hiketop.ui.activities.payments.membership.MemberActivity;

/**
 * Makes the start button buy the monthly package of the "membership" offering.
 */
public final class MemberOfferingsCallback implements ReceiveOfferingsCallback {
    private final MemberActivity activity;

    public MemberOfferingsCallback(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(Offerings offerings) {
        // Looked up once per delivery; the click listener and the success text both capture this
        // package.
        Package membership = offerings.get("membership").getMonthly();
        activity.binding.buttonStartMembership.setOnClickListener(v -> Purchases.getSharedInstance().purchasePackage(activity, membership, new PurchaseCallback() {
            @Override
            public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
                MemberActivity.showStatus(activity, membership.getProduct().getTitle() + " started");
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                // A purchase the user cancelled also lands here and shows as an alert;
                // userCancelled is not read.
                MemberActivity.showAlert(activity, error.getMessage());
            }
        }));
    }

    @Override
    public void onError(PurchasesError error) {
        MemberActivity.showMessage(activity, error.getMessage());
    }
}
