// Stands in for RevenueCat's StoreProduct (billing SDK, not served here).
package com.revenuecat.purchases.models;

public final class StoreProduct {
    private final String title;
    private final String price;

    public StoreProduct(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    /** The formatted price. */
    public String getPrice() {
        return price;
    }
}
