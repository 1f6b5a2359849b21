package more;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;

/**
 * A page of the main screen.
 */
public class MoreFragment extends Fragment {
    public MoreFragment() {
        super(R.layout.fragment_page);
    }
}
