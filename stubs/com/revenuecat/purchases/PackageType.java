// Stands in for RevenueCat's PackageType (billing SDK, not served here).
package com.revenuecat.purchases;

/**
 * Only two of RevenueCat's package types; the SDK also has ANNUAL, LIFETIME, WEEKLY and others.
 */
public enum PackageType {
    MONTHLY, CUSTOM
}
