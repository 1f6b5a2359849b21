/*
 * Shows a signed-in member's greeting and subscription status. inflateContentView binds the five
 * required views or throws naming the first missing one. initialize calls the base first, then
 * closes the screen when no user is signed in; otherwise it writes the greeting and asks
 * checkSubscription for the status. The listener writes a fixed label for each outcome and, for a
 * free user, closes the screen.
 */
package me.fenteza.hiketop.ui.activities.payments.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Set;

import databinding.ActivityMembersDashboardBinding;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;

import subscription.SubscriptionListener;

public class MembersDashboardActivity extends BaseActivity {

    // Define layout variables
    public ActivityMembersDashboardBinding binding;

    // Define auth reference
    public FirebaseAuth auth;

    @Override
    public View inflateContentView() {
        // Inflated unattached; the root must be a RelativeLayout for the cast in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_members_dashboard, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int id = R.id.appbar;
        // id is moved before each lookup, so a failure reports the first missing view; e.g. with
        // name_and_hi absent the error names name_and_hi.
        final AppBarLayout appBar = view.findViewById(R.id.appbar);
        if (appBar != null) {
            id = R.id.benefits_recycler;
            final RecyclerView benefitsRecycler = view.findViewById(R.id.benefits_recycler);
            if (benefitsRecycler != null) {
                id = R.id.name_and_hi;
                final TextView nameAndHi = view.findViewById(R.id.name_and_hi);
                if (nameAndHi != null) {
                    id = R.id.subscription_status;
                    final TextView subscriptionStatus = view.findViewById(R.id.subscription_status);
                    if (subscriptionStatus != null) {
                        id = R.id.toolbar;
                        final MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            binding = new ActivityMembersDashboardBinding((RelativeLayout) view, appBar, benefitsRecycler, nameAndHi, subscriptionStatus, toolbar);
                            return binding.root;
                        }
                    }
                }
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize(final Bundle savedInstanceState, final Intent intent) {
        // The base initialize runs first here, before auth is read and before any view is filled.
        super.initialize(savedInstanceState, intent);
        // Initialize auth
        auth = FirebaseAuth.getInstance();

        // A signed-out user gets no message; the screen closes before the greeting or the
        // subscription check.
        if (auth.getCurrentUser() == null) {
            finish();
            return;
        }

        // The greeting is the fixed prefix followed by the display name, e.g. a display name X
        // gives "Hi! X".
        binding.nameAndHi.setText(new StringBuilder("Hi! ").append(auth.getCurrentUser().getDisplayName()).toString());
        // Each outcome writes its own fixed label into subscription_status.
        checkSubscription(new SubscriptionListener() {
            @Override
            public void onActive(final Set<String> entitlements) {
                binding.subscriptionStatus.setText("ACTIVE");
            }

            @Override
            public void onError(final String code) {
                // The error code is not displayed; the user sees ERROR and a short toast with the
                // something_wrong string.
                binding.subscriptionStatus.setText("ERROR");
                Toast.makeText(MembersDashboardActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInactive() {
                binding.subscriptionStatus.setText("FREE USER");
                // The label is set and the screen then finishes at once, so the dashboard stays
                // open only after an active or failed check.
                finish();
            }
        });
    }
}
