// Stands in for RevenueCat's EntitlementInfo (billing SDK, not served here); the stand-in keeps
// entitlements by identifier only.
package com.revenuecat.purchases;

public final class EntitlementInfo {
}
