/*
 * Fragment with no logic of its own. It only inflates the shared page layout.
 */
package tools;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;

/**
 * A page of the main screen.
 */
public class ToolsFragment extends Fragment {
    public ToolsFragment() {
        super(R.layout.fragment_page);
    }
}
