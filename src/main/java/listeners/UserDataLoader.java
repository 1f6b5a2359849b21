/*
 * A Task run through Helper: load() runs off the main thread and returns the activity step to post
 * back, and onError forwards any thrown message. It checks, in order, the Firebase user, the
 * linked username and then the Instagram login, so each check needs the one before it.
 */
package listeners;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Map;

import me.fenteza.hiketop.ui.activities.account.AccountRepository;
import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;
import me.fenteza.instapi.Instagram;
import me.fenteza.instapi.auth.InstaUser;

import tasks.Task;

/**
 * Finds the onboarding step: sign in, link an Instagram account, or go on with the linked account,
 * which it loads from Instagram into data.
 */
public class UserDataLoader implements Task {
    public final OnBoardingActivity activity;
    public final Map<String, Object> data;

    public UserDataLoader(OnBoardingActivity activity, Map<String, Object> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Runnable load() throws Exception {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null) {
            // No signed-in user means sign-in comes first.
            return activity::onWelcomeRequested;
        }
        String username = AccountRepository.getLinkedUsername(firebaseUser.getUid());
        if (username == null) {
            // Signed in but with no linked username: the activity asks for one.
            return () -> activity.onPrivateAccountRequested(firebaseUser);
        }
        InstaUser user = Instagram.login(username);
        // Stored in data before the step is returned, so the map already holds the user when the
        // activity runs.
        data.put("instagram", user);
        return () -> activity.onInstaUserLoaded(user);
    }

    @Override
    public void onError(Exception e) {
        // Helper calls this on the main thread when load() throws, for example when
        // Instagram.login fails.
        activity.onError(e.getMessage());
    }
}
