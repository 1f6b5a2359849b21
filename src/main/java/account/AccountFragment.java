package account;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;

/**
 * A page of the main screen.
 */
public class AccountFragment extends Fragment {
    public AccountFragment() {
        super(R.layout.fragment_page);
    }
}
