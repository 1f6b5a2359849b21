/*
 * Sets an Instagram account private or public through the Instagram client and reports the result
 * to a listener on the calling thread; create ignores its context argument.
 */
package accounts;

import android.content.Context;

import java.io.IOException;

import listeners.MakePublicListener;

import me.fenteza.instapi.Instagram;
import me.fenteza.instapi.auth.InstaUser;

/**
 * Changes the linked Instagram account through the Instagram client.
 */
public class InstaAccountManager {

    public static InstaAccountManager create(Context context) {
        return new InstaAccountManager();
    }

    /**
     * Makes the account private or public; the listener hears the updated account or the error.
     */
    public void updateAccount(boolean isPrivate, InstaUser user, MakePublicListener listener) {
        try {
            // The listener gets whatever account object setPrivate returns. An IOException becomes
            // onError with its message, and any other exception reaches the caller.
            listener.onInstaUserLoaded(Instagram.setPrivate(user, isPrivate));
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }
}
