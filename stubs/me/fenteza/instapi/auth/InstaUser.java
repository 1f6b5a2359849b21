// Stand-in for the maker's Instagram client (me.fenteza.instapi, not served here): an Instagram user
// as the client loads it from the server.
package me.fenteza.instapi.auth;

public class InstaUser {
    private final String userId;
    private final String username;
    private final String profilePicUrl;
    private final boolean isPrivate;
    private final long loggedInAt;

    public InstaUser(String userId, String username, String profilePicUrl, boolean isPrivate, long loggedInAt) {
        this.userId = userId;
        this.username = username;
        this.profilePicUrl = profilePicUrl;
        this.isPrivate = isPrivate;
        this.loggedInAt = loggedInAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public long getLoggedInAt() {
        return loggedInAt;
    }
}
