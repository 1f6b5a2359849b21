/*
 * Shows the user's coin balance and a list of purchasable coin packages, with a button that opens
 * the free-coins screen. inflateContentView binds the views by hand. initialize then creates the
 * view model, starts a background coin-count update, attaches the adapter and observes the view
 * model's package LiveData, so each emission replaces the list and refreshes the rows. onCreate
 * installs the toolbar with an up arrow, which onSupportNavigateUp turns into a back press.
 */
package me.fenteza.hiketop.ui.activities.coins.wallet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.revenuecat.purchases.Package;

import java.util.ArrayList;
import java.util.List;

import adapters.CoinPackagesAdapter;
import databinding.ActivityCoinsBinding;
import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.coins.freecoins.FreeCoinsActivity;
import utils.AppUtils;
import viewmodels.CoinsVM;

public final class CoinsActivity extends BaseActivity {

    /**
     * Starts empty so the adapter gets a non-null list before the first LiveData emission;
     * updatePackages replaces it wholesale.
     */
    public List<Package> packages = new ArrayList<>();

    public CoinsVM coinsViewModel;

    public ActivityCoinsBinding binding;

    public CoinPackagesAdapter adapter;

    @Override
    public View inflateContentView() {
        // Inflated without a parent, and the root is later cast to RelativeLayout, so the layout's
        // root element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_coins, null, false);
        // Bind the required views; the id of the first missing one is reported
        int missingId = R.id.appbar;
        AppBarLayout appbar = view.findViewById(R.id.appbar);
        if (appbar != null) {
            missingId = R.id.coins_count_text;
            TextView coinsCountText = view.findViewById(R.id.coins_count_text);
            if (coinsCountText != null) {
                missingId = R.id.free_coins_button;
                MaterialButton freeCoinsButton = view.findViewById(R.id.free_coins_button);
                if (freeCoinsButton != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            binding = new ActivityCoinsBinding((RelativeLayout) view, appbar, coinsCountText,
                                    freeCoinsButton, recyclerView, toolbar);
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view: a layout
        // lacking recycler_view fails naming recycler_view, even though the three views before it
        // were found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initialize(Bundle savedInstance, Intent fromIntent) {
        super.initialize(savedInstance, fromIntent);

        coinsViewModel = new AndroidViewModelFactory(getApplication()).create(CoinsVM.class);
        TextView coinsCountText = binding.coinsCountText;
        // updateCoinCount runs on the shared AsyncTask executor instead of the UI thread.
        AsyncTask.execute(() -> updateCoinCount(coinsCountText));

        adapter = new CoinPackagesAdapter(this, packages);
        binding.recyclerView.setAdapter(adapter);
        // With this activity as lifecycle owner, updates are delivered only while it is started
        // and observation ends when it is destroyed.
        coinsViewModel.packagesLiveData.observe(this, this::updatePackages);

        binding.freeCoinsButton.setOnClickListener(this::onFreeCoinsClick);

        AppUtils.INSTANCE.attach(this);
    }

    private void updatePackages(List<Package> packages) {
        // The field and the adapter now share the emitted list, and notifyDataSetChanged redraws
        // every row because no diff is computed.
        this.packages = packages;
        adapter.packages = packages;
        adapter.notifyDataSetChanged();
    }

    private void onFreeCoinsClick(View v) {
        openActivity(FreeCoinsActivity.class);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is sent through the back dispatcher, so it behaves like the system back button.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on binding being assigned by the time super.onCreate returns; otherwise
        // binding.toolbar would throw.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
