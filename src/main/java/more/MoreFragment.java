/*
 * A page of MainActivity, inflated from fragment_more through the constructor's layout id. Its two
 * buttons open InviteActivity and AboutAppActivity through MainActivity.navigateTo.
 */
package more;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.common.AboutAppActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;
import me.fenteza.hiketop.ui.activities.referral.InviteActivity;

/**
 * A page of the main screen: opens the invite and about screens.
 */
public class MoreFragment extends Fragment {
    public MoreFragment() {
        super(R.layout.fragment_more);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast means this page works only inside MainActivity; any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) requireActivity();
        view.findViewById(R.id.button_invite).setOnClickListener(v -> MainActivity.navigateTo(activity, InviteActivity.class));
        view.findViewById(R.id.button_about).setOnClickListener(v -> MainActivity.navigateTo(activity, AboutAppActivity.class));
    }
}
