/*
 * Runs the likes-boost flow: a SelectFragment is shown first, and onNodeSelected stores the chosen
 * post, starts a balance read and then swaps in a LikesFragment carrying the thumbnail URL, the
 * video flag and the coin balance. placeOrder sends a LikeOrderTask for the stored post, and on
 * success logs the order with the shared OrderService and opens OrdersActivity. initialize reads
 * binding.toolbar, so it depends on inflateContentView having run first. onStart schedules a check
 * that finishes the task's activities when no Firebase user is signed in.
 */
package me.fenteza.hiketop.ui.activities.logic.like;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import viewmodel.LikeOrderTask;
import viewmodel.LikesViewModel;

import java.util.Objects;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.orders.history.OrdersActivity;
import me.fenteza.instapi.models.allposts.Node;

import listeners.ConfirmListener;
import listeners.OrderListener;

import orders.OrderService;

import services.ServiceLocator;

import databinding.LikesPlusBinding;

import selection.SelectFragment;

import likes.LikesFragment;

public class LikesPlusActivity extends BaseActivity implements OrderListener, ConfirmListener {

    public LikesPlusBinding binding;
    /**
     * Taken from ServiceLocator in initialize, with this activity registered on it.
     */
    public OrderService orderService;
    public LikesViewModel viewModel;
    /**
     * Filled lazily by exitIfSignedOut on its first call.
     */
    public FirebaseAuth auth;
    /**
     * Set by onNodeSelected; while it is null, placeOrder shows an error instead of ordering.
     */
    public Node selectedNode;

    /**
     * Created once in initialize and reused for every selection, with its arguments replaced each
     * time.
     */
    public LikesFragment likesFragment;

    @Override
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_likes_plus, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        if (appbar != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
            if (fragmentContainer != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    // Argument order must match the LikesPlusBinding constructor, and the root is
                    // cast to RelativeLayout.
                    binding = new LikesPlusBinding((RelativeLayout) view, appbar, fragmentContainer, toolbar);
                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initialize(Bundle savedInstanceState, Intent intent) {
        super.initialize(savedInstanceState, intent);
        // requireNonNull throws if no action bar was installed, so the toolbar must be set as the
        // action bar first.
        setSupportActionBar(binding.toolbar);
        //Set back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The factory's create builds a new instance directly instead of going through a
        // ViewModelProvider tied to this activity, so each initialize call gets a fresh view
        // model.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(LikesViewModel.class);
        SelectFragment selectFragment = new SelectFragment();
        likesFragment = new LikesFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Replacing rather than adding leaves only the selection screen in the container.
        transaction.replace(R.id.fragment_container, selectFragment);
        transaction.commit();

        //Init order service
        orderService = ServiceLocator.orderService;
        orderService.register(this);
    }

    public void exitIfSignedOut() {
        if (auth == null) {
            auth = FirebaseAuth.getInstance();
        }
        if (auth.getCurrentUser() == null) {
            // finishAffinity closes this activity and the ones below it in the same task.
            finishAffinity();
        }
    }

    //Fragment Redirection functions
    @Override
    public void onNodeSelected(Node node) {
        selectedNode = node;
        // The loader stays up until the delayed callback below hides it.
        showLoading();
        Bundle bundle = new Bundle();
        bundle.putString("image_url", node.getThumbnailSrc());
        bundle.putBoolean("is_video", node.getIsVideo());
        //Fetch balance
        viewModel.repository.readBalance(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                int coins = snapshot.getValue(Integer.class).intValue();
                bundle.putInt("coins", coins);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On cancellation the error goes to Crashlytics and the bundle gets no "coins"
                // entry.
                FirebaseCrashlytics.getInstance()
                        .recordException(error.toException());
            }
        });
        Handler handler = new Handler();
        // The fragment gets the bundle after a fixed 2000 ms whether or not the balance read has
        // answered, so "coins" is present only if it came back first.
        handler.postDelayed(() -> {
            // Code to be executed after a delay
            hideLoading();
            replaceFragment(likesFragment, bundle);
        }, 2000);
    }

    /**
     * Shared by onNodeSelected; each call overwrites the fragment's arguments and replaces
     * whatever is in the container.
     */
    public final void replaceFragment(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    //Order listener
    @Override
    public void placeOrder(int quantity, int coins) {
        if (selectedNode != null) {
            OnSuccessListener<Void> onSuccess = data -> {
                hideLoading();
                Toast.makeText(this, "Order was placed", Toast.LENGTH_SHORT).show();
                // Example: a quantity of 100 is logged with the description "Quantity: 100" and
                // the given coin cost.
                orderService.order("Quantity: " + quantity, coins);
                //Take him to order screen
                Intent intent = new Intent(this, OrdersActivity.class);
                intent.putExtra("sync_on_open", true);
                startActivity(intent);
                // Finishing here means Back from OrdersActivity does not return to this screen.
                finish();
            };
            OnFailureListener onFailure = e -> showMessage(getString(R.string.something_wrong));
            // The shortcode identifies the chosen post; the listeners decide what happens once the
            // task finishes.
            viewModel.repository.execute(new LikeOrderTask(viewModel, selectedNode.getShortcode(), quantity, coins,
                    onSuccess, onFailure));
        } else {
            showMessage(getString(R.string.something_wrong));
        }
    }

    @Override
    public void showConfirmDialog(int confirmTag, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // Tag 1 adds a warning that the order cannot be cancelled; every other tag shows a plain
        // dialog with a Continue button.
        if (confirmTag == 1) {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Are you sure?");
            builder.setMessage("Once placed you cannot cancel the order");
            builder.setPositiveButton("Place order", positive);
            builder.setNegativeButton("Cancel", negative);
            builder.show();
        } else {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Are you sure?");
            builder.setPositiveButton("Continue", positive);
            builder.setNegativeButton("Cancel", negative);
            builder.show();
        }
    }

    @Override
    public void showSnackbar(String message) {
        // Anchored to the binding root, so it needs inflateContentView to have succeeded.
        var snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    //Override lifecycle functions
    @Override
    public void onStart() {
        super.onStart();
        Handler handler = new Handler();
        // The sign-in check runs 3000 ms after each start.
        handler.postDelayed(this::exitIfSignedOut, 3000);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the same exit confirmation as Back instead of leaving at once.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through the dialog's Exit
        // button, which calls finish.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Are you sure ? ");
        builder.setMessage("You want to exit ?");
        DialogInterface.OnClickListener listener = (dialog, which) -> finish();
        builder.setPositiveButton("Exit", listener);
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

}
