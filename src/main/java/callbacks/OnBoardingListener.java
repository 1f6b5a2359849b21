/*
 * The private-account step receives the signed-in Firebase user; the welcome step takes no
 * arguments.
 */
package callbacks;

import com.google.firebase.auth.FirebaseUser;

/**
 * Told which onboarding step the user needs next.
 */
public interface OnBoardingListener {
    void onPrivateAccountRequested(FirebaseUser firebaseUser);

    void onWelcomeRequested();
}
