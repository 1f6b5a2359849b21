package booster;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;

/**
 * A page of the main screen.
 */
public class BoosterFragment extends Fragment {
    public BoosterFragment() {
        super(R.layout.fragment_page);
    }
}
