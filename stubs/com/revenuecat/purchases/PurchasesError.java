// Stands in for RevenueCat's PurchasesError (billing SDK, not served here).
package com.revenuecat.purchases;

public final class PurchasesError {
    private final PurchasesErrorCode code;

    public PurchasesError(PurchasesErrorCode code) {
        this.code = code;
    }

    public PurchasesErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return code.getDescription();
    }
}
