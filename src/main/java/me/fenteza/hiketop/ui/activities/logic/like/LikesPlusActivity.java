package me.fenteza.hiketop.ui.activities.logic.like;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import d.Q808oQQ8o8o8o0Q08Q0Q8_2;
import d.o888o8o8o8o0QQQo00800_2;
import d.ooQ88QQ00o80Q008o8o8o_2;

import g.Q8o8o00Q0ooQ8oQQQ8Q80_2;

import h8.Q8000o00oQ8oo80o8088Q_2;

import viewmodel.LikeOrderTask;
import viewmodel.LikesViewModel;

import java.util.Objects;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.orders.history.OrdersActivity;
import me.fenteza.instapi.models.allposts.Node;

import ooQo0o0o0o0o88QQ88o8Q.Q0o8Qoo0QQ00oo8008oQ0_2;

import listeners.ConfirmListener;
import listeners.OrderListener;

import orders.OrderService;

import services.ServiceLocator;

import databinding.LikesPlusBinding;

import selection.SelectFragment;

import likes.LikesFragment;

/**
 * Swaps SelectFragment for LikesFragment in fragment_container once a post is picked, then places
 * the likes order for that post.
 */
public class LikesPlusActivity extends BaseActivity implements OrderListener, ConfirmListener {

    public LikesPlusBinding binding;
    public OrderService orderService;
    public LikesViewModel viewModel;
    public FirebaseAuth auth;
    public Node selectedNode;

    public LikesFragment likesFragment;

    /**
     * Same required-view check as the other screens: the first missing view among appbar,
     * fragment_container and toolbar is reported, and the root must be a RelativeLayout.
     */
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
                    binding = new LikesPlusBinding((RelativeLayout) view, appbar, fragmentContainer, toolbar);
                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreateWithIntent(Bundle savedInstanceState, Intent intent) {
        super.onCreateWithIntent(savedInstanceState, intent);
        // binding must already be set by inflateContentView, or this dereference fails.
        setToolbar(binding.toolbar);
        //Set back button
        Objects.requireNonNull(actionBar()).Qo00oQ0Q0oo00o0o08oQo(true);

        viewModel = new Q8o8o00Q0ooQ8oQQQ8Q80_2(getApplication()).o8oQ0o80Qoo8oQ80o8Q0Q(LikesViewModel.class);
        SelectFragment selectFragment = new SelectFragment();
        likesFragment = new LikesFragment();

        o888o8o8o8o0QQQo00800_2 fragmentManager = fragmentManager();
        Q808oQQ8o8o8o0Q08Q0Q8_2 transaction = new d.o8oQ0o80Qoo8oQ80o8Q0Q(fragmentManager);

        // The flow starts on SelectFragment; onNodeSelected later replaces it in the same
        // container.
        transaction.Q0o8Qoo0QQ00oo8008oQ0(R.id.fragment_container, selectFragment);
        transaction.oo080oQ08ooQoo008oo88();

        //Init order service
        orderService = ServiceLocator.orderService;
        orderService.register(this);
    }

    public void exitIfSignedOut() {
        if (auth == null) {
            auth = FirebaseAuth.getInstance();
        }
        // With no signed-in user, every activity below this one in the task with the same affinity
        // is closed as well, not only this screen.
        if (auth.Q0Q888oQQo88o880Q0o08 == null) {
            finishAffinity();
        }
    }

    //Fragment Redirection functions
    @Override
    public void onNodeSelected(Node node) {
        // Kept so placeOrder can read the shortcode; until a post is picked, placeOrder only shows
        // an error.
        selectedNode = node;
        showLoading();
        Bundle bundle = new Bundle();
        bundle.putString("image_url", node.getThumbnailSrc());
        bundle.putBoolean("is_video", node.getIsVideo());
        //Fetch balance
        viewModel.repository.round(new Q8000o00oQ8oo80o8088Q_2() {
            @Override
            public void o08888Q00oo8oo888QoQQ(h8.o08888Q00oo8oo888QoQQ_2 snapshot) {
                int coins = q8.o8oQ0o80Qoo8oQ80o8Q0Q.o08888Q00oo8oo888QoQQ(
                        snapshot.o8oQ0o80Qoo8oQ80o8Q0Q_5.QQQQQo0Q8Q0oQo0Q0oQ08.getValue(), Integer.class).intValue();
                bundle.putInt("coins", coins);
            }

            @Override
            public void o8oQ0o80Qoo8oQ80o8Q0Q(h8.oo080oQ08ooQoo008oo88_2 error) {
                r7.Q8Q08Qoo8oQ0oQQQ8800o_2.o8oQ0o80Qoo8oQ80o8Q0Q()
                        .o08888Q00oo8oo888QoQQ(error.oo080oQ08ooQoo008oo88());
            }
        });
        Handler handler = new Handler();
        // The swap happens after a fixed 2000 ms, whatever state the balance lookup is in; the
        // loading indicator covers that wait.
        handler.postDelayed(() -> {
            // Code to be executed after a delay
            hideLoading();
            replaceFragment(likesFragment, bundle);
        }, 2000);
    }

    public final void replaceFragment(ooQ88QQ00o80Q008o8o8o_2 fragment, Bundle args) {
        // Arguments are attached before the transaction so the fragment has them when it is added.
        fragment.B(args);
        o888o8o8o8o0QQQo00800_2 fragmentManager = fragmentManager();
        Q808oQQ8o8o8o0Q08Q0Q8_2 transaction = new d.o8oQ0o80Qoo8oQ80o8Q0Q(fragmentManager);
        transaction.Q0o8Qoo0QQ00oo8008oQ0(R.id.fragment_container, fragment);
        transaction.oo080oQ08ooQoo008oo88();
    }

    //Order listener
    @Override
    public void placeOrder(int quantity, int coins) {
        if (selectedNode != null) {
            // Runs only after the repository reports success. The order is recorded with the
            // service, and the user is moved to the orders list, which is told to sync on open.
            // finish() keeps Back from returning here.
            g5.Q0Q888oQQo88o880Q0o08_2<Void> onSuccess = data -> {
                hideLoading();
                Toast.makeText(this, "Order was placed", Toast.LENGTH_SHORT).show();
                orderService.order("Quantity: " + quantity, coins);
                //Take him to order screen
                Intent intent = new Intent(this, OrdersActivity.class);
                intent.putExtra("sync_on_open", true);
                startActivity(intent);
                finish();
            };
            g5.oQQ8800Q0QQoQQ8Q00o08_2 onFailure = e -> showError(getString(R.string.something_wrong));
            viewModel.repository.execute(new LikeOrderTask(viewModel, selectedNode.getShortcode(), quantity, coins,
                    onSuccess, onFailure));
        } else {
            showError(getString(R.string.something_wrong));
        }
    }

    /**
     * Tag 1 is the final order confirmation with a no-cancel warning; any other tag shows a
     * generic Continue prompt. A null negative listener leaves Cancel to just dismiss.
     */
    @Override
    public void showConfirmDialog(int confirmtag, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negitive) {
        if (confirmtag == 1) {
            Q0o8Qoo0QQ00oo8008oQ0_2.o8oQ0o80Qoo8oQ80o8Q0Q builder = new w5.o08888Q00oo8oo888QoQQ_2(this);
            AlertController.AlertParams params = builder.o8oQ0o80Qoo8oQ80o8Q0Q_5;
            params.mTitle = "Are you sure?";
            params.mMessage = "Once placed you cannot cancel the order";
            params.mPositiveButtonText = "Place order";
            params.mPositiveButtonListener = positive;
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = null;
            builder.o08888Q00oo8oo888QoQQ();
        } else {
            Q0o8Qoo0QQ00oo8008oQ0_2.o8oQ0o80Qoo8oQ80o8Q0Q builder = new w5.o08888Q00oo8oo888QoQQ_2(this);
            AlertController.AlertParams params = builder.o8oQ0o80Qoo8oQ80o8Q0Q_5;
            params.mTitle = "Are you sure?";
            params.mPositiveButtonText = "Continue";
            params.mPositiveButtonListener = positive;
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = null;
            builder.o08888Q00oo8oo888QoQQ();
        }
    }

    @Override
    public void showSnackbar(String message) {
        var snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    //Override lifecycle functions
    @Override
    public void onStart() {
        super.onStart();
        Handler handler = new Handler();
        // Sign-in is checked 3000 ms after every start, not immediately.
        handler.postDelayed(this::exitIfSignedOut, 3000);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same exit confirmation as Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back leaves only through the dialog's Exit button, which calls
        // finish().
        Q0o8Qoo0QQ00oo8008oQ0_2.o8oQ0o80Qoo8oQ80o8Q0Q builder = new w5.o08888Q00oo8oo888QoQQ_2(this);
        AlertController.AlertParams params = builder.o8oQ0o80Qoo8oQ80o8Q0Q_5;
        params.mTitle = "Are you sure ? ";
        params.mMessage = "You want to exit ?";
        DialogInterface.OnClickListener listener = (dialog, which) -> finish();
        params.mPositiveButtonText = "Exit";
        params.mPositiveButtonListener = listener;
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = null;
        builder.o08888Q00oo8oo888QoQQ();
    }

}
