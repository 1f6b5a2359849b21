/*
 * A single-method callback; InstaAccountManager.updateAccount reports the changed account through
 * a method of this name.
 */
package callbacks;

import me.fenteza.instapi.auth.InstaUser;

/**
 * Told of an Instagram account once it is loaded.
 */
public interface InstaUserCallback {
    void onInstaUserLoaded(InstaUser user);
}
