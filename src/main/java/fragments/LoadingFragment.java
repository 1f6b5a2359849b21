/*
 * A view-only page: Fragment inflates fragment_loading from the constructor's layout id, and
 * nothing else runs here.
 */
package fragments;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;

/**
 * Shows progress while onboarding works out the next step.
 */
public class LoadingFragment extends Fragment {
    public LoadingFragment() {
        super(R.layout.fragment_loading);
    }
}
