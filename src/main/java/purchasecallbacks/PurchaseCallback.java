/*
 * Made for one package and handed to a RevenueCat purchase. Completion shows a status naming the
 * package's product title. Any error, including a cancel by the user, shows an alert with the
 * error message.
 */
package purchasecallbacks;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

import me.fenteza.hiketop.ui.activities.payments.detail.PurchaseDetailActivity;

/**
 * Reports how the purchase of a package ended.
 */
public final class PurchaseCallback implements com.revenuecat.purchases.interfaces.PurchaseCallback {
    private final PurchaseDetailActivity activity;
    private final Package aPackage;

    public PurchaseCallback(PurchaseDetailActivity activity, Package aPackage) {
        this.activity = activity;
        this.aPackage = aPackage;
    }

    @Override
    public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
        // The title comes from the package kept at construction, not from the transaction.
        PurchaseDetailActivity.showStatus(activity, aPackage.getProduct().getTitle() + " purchased");
    }

    @Override
    public void onError(PurchasesError error, boolean userCancelled) {
        PurchaseDetailActivity.showAlert(activity, error.getMessage());
    }
}
