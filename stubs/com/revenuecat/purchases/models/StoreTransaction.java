// Stands in for RevenueCat's StoreTransaction (billing SDK, not served here); the stand-in never
// completes a purchase, so it carries nothing.
package com.revenuecat.purchases.models;

public final class StoreTransaction {
}
