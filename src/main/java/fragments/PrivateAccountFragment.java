/*
 * Saves the typed username against the signed-in user's id in AccountRepository, then reruns
 * UserDataLoader through Helper on a background thread. Onboarding then finds the link and moves
 * on. The order matters: the link must be stored before the loader reads it.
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
import me.fenteza.hiketop.ui.activities.account.AccountRepository;
import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;

/**
 * Links the user's Instagram account by username, then lets onboarding load it.
 */
public class PrivateAccountFragment extends Fragment {
    public PrivateAccountFragment() {
        super(R.layout.fragment_private_account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditText username = view.findViewById(R.id.username);
        view.findViewById(R.id.link_account).setOnClickListener(v -> {
            OnBoardingActivity activity = (OnBoardingActivity) requireActivity();
            // Assumes a signed-in user, since getUid() is called on getCurrentUser() directly.
            AccountRepository.link(activity.firebaseAuth.getCurrentUser().getUid(), username.getText().toString());
            // AsyncTask.execute keeps the loader's work off the main thread; Helper posts its
            // answer back.
            AsyncTask.execute(() -> Helper.instance.load(new UserDataLoader(activity, new HashMap<>())));
        });
    }
}
