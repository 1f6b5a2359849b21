/*
 * Shared plumbing for screens: onCreate sets the view from inflateContentView() before
 * initialize(), so subclasses can look up views there. It adds a reusable loading dialog, toasts
 * usable from any thread, and reads of the signed-in user's balance at users/<uid>/coins in the
 * Firebase Realtime Database. It also provides an auth listener that closes the screen on sign-out
 * and a RevenueCat entitlement check. Coin methods return without acting when nobody is signed in,
 * because the path needs the user id.
 */
package me.fenteza.hiketop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Set;

import subscription.SubscriptionListener;

/**
 * Base of the app's screens: the content view comes from inflateContentView(), then
 * initialize(savedInstanceState, getIntent()) sets the screen up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialize(); views can be found only once the content view is set.
        setContentView(inflateContentView());
        initialize(savedInstanceState, getIntent());
    }

    public abstract View inflateContentView();

    /**
     * Empty by default; subclasses override it and receive the launching intent.
     */
    public void initialize(Bundle savedInstanceState, Intent intent) {
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * Shows a short toast; callable from any thread.
     */
    public void showMessage(String message) {
        // runOnUiThread runs the toast at once on the main thread and posts it from any other
        // thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Built lazily by showLoading and reused, so repeated calls show the same dialog.
     */
    private AlertDialog loading;

    public void showLoading() {
        if (loading == null) {
            // Not cancelable: back presses and outside taps cannot close it, only hideLoading.
            loading = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        }
        loading.show();
    }

    public void hideLoading() {
        // Calling hideLoading before any showLoading does nothing.
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * The signed-in user's coin balance on the backend.
     */
    private static DatabaseReference coinsReference() {
        // Needs a signed-in user; callers check first, because getCurrentUser() is dereferenced
        // here.
        return FirebaseDatabase.getInstance().getReference("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("coins");
    }

    /**
     * Reads the balance once and shows it in the view; the answer arrives on the main thread.
     */
    public void updateCoinCount(TextView view) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        coinsReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Integer coins = snapshot.getValue(Integer.class);
                // A missing balance node gives null and is shown as 0.
                view.setText(String.valueOf(coins == null ? 0 : coins));
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read, such as one refused by database rules, shows the error as a
                // toast.
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * Tells the callback of the balance now and whenever it changes.
     */
    public void registerCallback(ValueEventListener callback) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Unlike updateCoinCount, this listener stays attached and fires on every change until
            // it is removed through the same reference.
            coinsReference().addValueEventListener(callback);
        }
    }

    /**
     * Leaves the screen once nobody is signed in.
     */
    public void setupAuthListener() {
        // Each call adds another listener. Firebase fires it once with the current state and again
        // on each sign-in change, finishing the screen when the user is gone.
        FirebaseAuth.getInstance().addAuthStateListener(auth -> {
            if (auth.getCurrentUser() == null) {
                finish();
            }
        });
    }

    /**
     * Run as a screen is left; the ads once shown there are not rebuilt, so both steps do nothing.
     */
    public final ExitHandler exitHandler = () -> {
    };

    /**
     * Does nothing here; subclasses may override it.
     */
    public void prepareExit() {
    }

    public interface ExitHandler {
        void onExit();
    }

    /**
     * Tells the listener whether the customer has an active entitlement, on the main thread.
     */
    public void checkSubscription(SubscriptionListener listener) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                // Only the identifiers of active entitlements are passed; an empty set means no
                // active subscription and calls onInactive instead.
                Set<String> active = customerInfo.getEntitlements().getActive().keySet();
                if (active.isEmpty()) listener.onInactive();
                else listener.onActive(active);
            }

            @Override
            public void onError(PurchasesError error) {
                // Only the enum name of the error code is passed, not its message.
                listener.onError(error.getCode().name());
            }
        });
    }
}
