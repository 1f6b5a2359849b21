// Stands in for RevenueCat's Offering (billing SDK, not served here).
package com.revenuecat.purchases;

import java.util.List;

/**
 * getMonthly returns the first MONTHLY-typed package, else null.
 */
public final class Offering {
    private final List<Package> availablePackages;

    public Offering(List<Package> availablePackages) {
        this.availablePackages = availablePackages;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    public Package getMonthly() {
        for (Package aPackage : availablePackages) {
            if (aPackage.getPackageType() == PackageType.MONTHLY) return aPackage;
        }
        return null;
    }
}
