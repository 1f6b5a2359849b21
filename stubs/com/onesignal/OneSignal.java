// Stand-in for the OneSignal push SDK (v4 API, not served here): it keeps the user's email and
// external id in memory.
package com.onesignal;

public class OneSignal {
    private static String email;
    private static String externalUserId;

    public static void setEmail(String email) {
        OneSignal.email = email;
    }

    public static void setExternalUserId(String externalId) {
        externalUserId = externalId;
    }
}
