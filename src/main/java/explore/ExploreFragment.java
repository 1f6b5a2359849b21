/*
 * An empty page: Fragment inflates fragment_page from the layout id passed to its constructor.
 */
package explore;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;

/**
 * A page of the main screen.
 */
public class ExploreFragment extends Fragment {
    public ExploreFragment() {
        super(R.layout.fragment_page);
    }
}
