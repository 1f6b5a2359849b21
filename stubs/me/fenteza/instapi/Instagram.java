// Stand-in for the maker's Instagram client (me.fenteza.instapi, not served here) and the Instagram
// server behind it: accounts and their privacy are kept in memory.
package me.fenteza.instapi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.fenteza.instapi.auth.InstaUser;

public final class Instagram {

    /** An account as the server holds it. */
    static final class Account {
        final String id;
        final String username;
        boolean isPrivate;

        Account(String id, String username, boolean isPrivate) {
            this.id = id;
            this.username = username;
            this.isPrivate = isPrivate;
        }
    }

    static final Map<String, Account> accounts = new HashMap<>();

    /** Signs an account up on the server. */
    public static synchronized void createAccount(String username, boolean isPrivate) {
        accounts.put(username, new Account(String.valueOf(1000 + accounts.size()), username, isPrivate));
    }

    /** Logs in to the account with this username and loads its profile. */
    public static synchronized InstaUser login(String username) throws IOException {
        return profile(account(username), System.currentTimeMillis());
    }

    /** Makes the logged-in user's account private or public; answers the updated profile. */
    public static synchronized InstaUser setPrivate(InstaUser user, boolean isPrivate) throws IOException {
        Account account = account(user.getUsername());
        account.isPrivate = isPrivate;
        return profile(account, user.getLoggedInAt());
    }

    static Account account(String username) throws IOException {
        Account account = accounts.get(username);
        if (account == null) {
            throw new IOException("No Instagram account named " + username);
        }
        return account;
    }

    private static InstaUser profile(Account account, long loggedInAt) {
        return new InstaUser(account.id, account.username,
                "https://www.instagram.com/" + account.username + "/profile.jpg", account.isPrivate, loggedInAt);
    }
}
