/*
 * A main-screen page built from fragment_booster. Its two buttons go through
 * MainActivity.navigateTo, one to LikesPlusActivity and one to PeoplePlusActivity.
 */
package booster;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.logic.follow.PeoplePlusActivity;
import me.fenteza.hiketop.ui.activities.logic.like.LikesPlusActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;

/**
 * A page of the main screen: opens the likes and followers screens.
 */
public class BoosterFragment extends Fragment {
    public BoosterFragment() {
        super(R.layout.fragment_booster);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Cast once per view creation, and both lambdas keep this reference. The host must be
        // MainActivity, or this line throws ClassCastException.
        MainActivity activity = (MainActivity) requireActivity();
        view.findViewById(R.id.button_likes).setOnClickListener(v -> MainActivity.navigateTo(activity, LikesPlusActivity.class));
        view.findViewById(R.id.button_followers).setOnClickListener(v -> MainActivity.navigateTo(activity, PeoplePlusActivity.class));
    }
}
