/*
 * Checks that both fields are filled, then signs in with FirebaseAuth. On success it reruns
 * UserDataLoader on a background thread through Helper, which decides whether the user must link
 * an account or can go on. A failed sign-in only shows the exception message, and the user stays
 * on this page.
 */
package fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import helpers.Helper;

import java.util.HashMap;

import listeners.UserDataLoader;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;

/**
 * Signs the user in with email and password, then lets onboarding find the next step.
 */
public class WelcomeFragment extends Fragment {
    public WelcomeFragment() {
        super(R.layout.fragment_welcome);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditText email = view.findViewById(R.id.email);
        EditText password = view.findViewById(R.id.password);
        view.findViewById(R.id.sign_in).setOnClickListener(v -> {
            OnBoardingActivity activity = (OnBoardingActivity) requireActivity();
            // Empty fields are refused before any network call; length() counts characters, so a
            // lone space passes.
            if (email.length() == 0 || password.length() == 0) {
                activity.showMessage("Enter your email and password");
                return;
            }
            // Firebase calls these listeners on the main thread, so the loader is handed to
            // AsyncTask to run elsewhere.
            activity.firebaseAuth.signInWithEmailAndPassword(email.getText().toString(), password.getText().toString())
                    .addOnSuccessListener(result ->
                            AsyncTask.execute(() -> Helper.instance.load(new UserDataLoader(activity, new HashMap<>()))))
                    .addOnFailureListener(e -> activity.showMessage(e.getMessage()));
        });
    }
}
