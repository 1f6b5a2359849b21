/*
 * Keeps the links in a static in-memory map, so they last only as long as the process, and clear()
 * drops them all. The concurrent map lets a link made on the main thread be read on the loader's
 * thread; null ids or usernames throw.
 */
package me.fenteza.hiketop.ui.activities.account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Instagram account each signed-in user linked during onboarding (user id to username).
 */
public final class AccountRepository {
    private static final Map<String, String> linkedUsernames = new ConcurrentHashMap<>();

    public static void link(String uid, String username) {
        // Linking again for the same id replaces the username.
        linkedUsernames.put(uid, username);
    }

    public static String getLinkedUsername(String uid) {
        return linkedUsernames.get(uid);
    }

    public static void clear() {
        linkedUsernames.clear();
    }
}
