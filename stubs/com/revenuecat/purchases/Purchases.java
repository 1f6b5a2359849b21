// Stands in for RevenueCat's Purchases SDK (billing, not served here). It holds a small catalogue of
// packages in memory and serves offerings from it; purchases always answer unpaid, and customer info
// has no active entitlement unless a test calls setPaidForTesting.
package com.revenuecat.purchases;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreProduct;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Purchases {
    private static Purchases sharedInstance;

    private final Map<String, Offering> catalogue = new LinkedHashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private final Set<String> activeEntitlements = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String appUserID = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");

    private Purchases() {
        catalogue.put("coins", new Offering(Arrays.asList(
                new Package("coins_500", PackageType.CUSTOM, new StoreProduct("500 Coins", "$0.99")),
                new Package("coins_3000", PackageType.CUSTOM, new StoreProduct("3000 Coins", "$4.99")))));
        catalogue.put("membership", new Offering(Collections.singletonList(
                new Package("$rc_monthly", PackageType.MONTHLY, new StoreProduct("Premium membership", "$2.99")))));
    }

    public static synchronized Purchases getSharedInstance() {
        // Built on the first call, while RevenueCat throws here until Purchases.configure has run.
        if (sharedInstance == null) sharedInstance = new Purchases();
        return sharedInstance;
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        // The coins offering is always current here, while in RevenueCat the current offering is
        // the one chosen in its dashboard.
        Offerings offerings = new Offerings(catalogue.get("coins"), new LinkedHashMap<>(catalogue));
        main.post(() -> callback.onReceived(offerings));
    }

    /** Nothing is paid here: every purchase is refused. */
    public void purchasePackage(Activity activity, Package packageToPurchase, PurchaseCallback callback) {
        PurchasesError error = new PurchasesError(PurchasesErrorCode.PaymentPendingError);
        main.post(() -> callback.onError(error, false));
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info;
        synchronized (activeEntitlements) {
            info = new CustomerInfo(new EntitlementInfos(activeEntitlements));
        }
        main.post(() -> callback.onReceived(info));
    }

    /** Switches the customer to this app user id. */
    public synchronized void logIn(String newAppUserID) {
        // Only the id changes: entitlements and attributes stay as they were, while RevenueCat
        // loads the new user's customer info.
        appUserID = newAppUserID;
    }

    public synchronized String getAppUserID() {
        return appUserID;
    }

    public void setAttributes(Map<String, String> attributes) {
        synchronized (this.attributes) {
            // Null values are stored as given, while RevenueCat treats a null or empty value as
            // deleting that attribute.
            this.attributes.putAll(attributes);
        }
    }

    public void setEmail(String email) {
        setAttribute("$email", email);
    }

    public void setDisplayName(String displayName) {
        setAttribute("$displayName", displayName);
    }

    public void setKeyword(String keyword) {
        setAttribute("$keyword", keyword);
    }

    private void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    /** Only tests call this: makes the customer paid (the "premium" entitlement active) or not. */
    public void setPaidForTesting(boolean paid) {
        synchronized (activeEntitlements) {
            if (paid) activeEntitlements.add("premium");
            else activeEntitlements.clear();
        }
    }
}
