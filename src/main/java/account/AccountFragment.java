/*
 * A main-screen page built from fragment_account, whose layout is set in the no-argument
 * constructor; once the view exists, its orders button opens the orders history screen through
 * MainActivity.navigateTo.
 */
package account;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.main.MainActivity;
import me.fenteza.hiketop.ui.activities.orders.history.OrdersActivity;

/**
 * A page of the main screen: opens the orders list.
 */
public class AccountFragment extends Fragment {
    public AccountFragment() {
        super(R.layout.fragment_account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host is cast to MainActivity, so the fragment must live in MainActivity or a tap
        // throws ClassCastException.
        view.findViewById(R.id.button_orders).setOnClickListener(v -> MainActivity.navigateTo((MainActivity) requireActivity(), OrdersActivity.class));
    }
}
