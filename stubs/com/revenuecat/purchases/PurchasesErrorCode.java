// Stands in for RevenueCat's PurchasesErrorCode (billing SDK, not served here).
package com.revenuecat.purchases;

public enum PurchasesErrorCode {
    /**
     * One code only, while RevenueCat's enum has many, such as PurchaseCancelledError and
     * NetworkError.
     */
    PaymentPendingError("The payment is pending.");

    private final String description;

    PurchasesErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
