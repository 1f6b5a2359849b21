// Stands in for RevenueCat's EntitlementInfos (billing SDK, not served here): the active entitlements
// of a customer, by identifier.
package com.revenuecat.purchases;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class EntitlementInfos {
    private final Map<String, EntitlementInfo> active = new HashMap<>();

    public EntitlementInfos(Collection<String> activeIdentifiers) {
        for (String identifier : activeIdentifiers) active.put(identifier, new EntitlementInfo());
    }

    public Map<String, EntitlementInfo> getActive() {
        return active;
    }
}
