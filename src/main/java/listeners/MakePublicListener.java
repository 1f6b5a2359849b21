/*
 * A callback pair used by onboarding: any successful InstaUser load starts registration on the
 * activity, and any error message is shown on it. The activity and user given at construction are
 * kept in public final fields.
 */
package listeners;

import callbacks.AccountCallback;
import callbacks.InstaUserCallback;

import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;
import me.fenteza.instapi.auth.InstaUser;

/**
 * Registers the account once Instagram has made it public, or shows why it could not.
 */
public class MakePublicListener implements InstaUserCallback, AccountCallback {
    public final OnBoardingActivity activity;
    public final InstaUser user;

    public MakePublicListener(OnBoardingActivity activity, InstaUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onInstaUserLoaded(InstaUser updated) {
        // The updated user is not read; registration starts from the activity alone.
        OnBoardingActivity.startRegistration(activity);
    }

    @Override
    public void onError(String message) {
        OnBoardingActivity.showMessageOn(activity, message);
    }
}
