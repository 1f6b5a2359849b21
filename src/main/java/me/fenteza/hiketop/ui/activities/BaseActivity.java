package me.fenteza.hiketop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateContentView());
        initialize(savedInstanceState, getIntent());
    }

    public abstract View inflateContentView();

    public void initialize(Bundle savedInstanceState, Intent intent) {
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * Shows a short toast; callable from any thread.
     */
    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Run as a screen is left; the ads once shown there are not rebuilt, so both steps do nothing.
     */
    public final ExitHandler exitHandler = () -> {
    };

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
                Set<String> active = customerInfo.getEntitlements().getActive().keySet();
                if (active.isEmpty()) listener.onInactive();
                else listener.onActive(active);
            }

            @Override
            public void onError(PurchasesError error) {
                listener.onError(error.getCode().name());
            }
        });
    }
}
