/*
 * Shows a list of orders obtained through OrdersVM and lets the user refresh it with a sync.
 * onCreate sets up the toolbar, the list and an empty adapter, then loads the stored orders. A
 * pull to refresh, or a true "sync_on_open" intent extra, starts syncOrders. Loading and syncing
 * both run as coroutines on the IO dispatcher. A successful sync stops the spinner and loads the
 * stored orders again, and OrdersLoadCallback passes them back to the adapter on the UI thread.
 */
package me.fenteza.hiketop.ui.activities.orders.history;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.SyncCallback;

import com.fenteza.libraries.steroids.RecyclerViewOnSteroids;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import adapters.OrdersAdapter;

import databinding.ActivityOrdersBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.beans.Order;
import me.fenteza.hiketop.ui.activities.BaseActivity;

import viewmodels.LoadOrdersBlock;
import viewmodels.OrdersVM;
import viewmodels.SyncOrdersBlock;

public final class OrdersActivity extends BaseActivity {
    public static final String TAG = OrdersActivity.class.getSimpleName();
    public OrdersAdapter orderAdapter;
    public OrdersVM ordersVM;
    public ActivityOrdersBinding binding;

    @Override
    public View inflateContentView() {
        // The view is inflated with no parent, and its root must be a RelativeLayout because the
        // binding below casts it to one.
        View view = getLayoutInflater().inflate(R.layout.activity_orders, null, false);
        // id tracks the view being looked up, so the exception names the first view that is
        // missing. For example, if appbar and recycler_view are found but toolbar is not, id is
        // toolbar when the throw is reached.
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        if (appbar != null) {
            id = R.id.recycler_view;
            RecyclerViewOnSteroids steroids = (RecyclerViewOnSteroids) view.findViewById(R.id.recycler_view);
            if (steroids != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    binding = new ActivityOrdersBinding((RelativeLayout) view, appbar, steroids, toolbar);
                    return binding.getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initialize(Bundle savedInstanceState, Intent intent) {
        super.initialize(savedInstanceState, intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through the back dispatcher so it behaves like the back
        // button, then still lets the superclass handle up.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Goes through the dispatcher instead of super, so any registered back callbacks receive
        // the event.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything below uses binding, which only inflateContentView assigns, so that must
        // already have run.
        super.onCreate(savedInstanceState);

        // The factory is called directly, so every onCreate builds a new OrdersVM instance rather
        // than getting one from a store.
        ordersVM = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(OrdersVM.class);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // is present.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.steroids.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A pull-to-refresh gesture starts a sync.
        binding.steroids.setOnRefreshListener(this::syncOrders);
        // The adapter starts with an empty list, and OrdersLoadCallback.updateOrders fills its
        // items later.
        orderAdapter = new OrdersAdapter(this, new ArrayList<>());
        binding.steroids.setAdapter(orderAdapter);

        // The stored orders are loaded first, whether or not the sync below runs.
        loadLocalOrders();

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is optional, and when it is absent the default of false means no sync runs
            // on open.
            if (intent.getBooleanExtra("sync_on_open", false)) {
                syncOrders();
            }
        }

    }

    public final void syncOrders() {
        OrdersVM viewModel = ordersVM;
        // Both callbacks post the spinner change with runOnUiThread, so they can be called from a
        // background thread.
        SyncCallback listener = new SyncCallback() {
            @Override
            public void onSyncFailed(int statusCode, String message) {
                OrdersActivity.this.runOnUiThread(() -> stopRefreshing(OrdersActivity.this));
                Log.i(TAG, "onSyncFailed: " + message);

                // Status 100 gets its own "No active orders" text, and every other code shows the
                // generic error string.
                switch (statusCode) {
                    case 100:
                        OrdersActivity.this.showMessage("No active orders");
                        break;

                    default:
                        OrdersActivity.this.showMessage(OrdersActivity.this.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onSyncSuccess(List<? extends Order> syncedOrders) {
                OrdersActivity.this.runOnUiThread(() -> stopRefresh(OrdersActivity.this));
                // The synced list passed in is ignored, and the screen is refreshed by reading the
                // stored orders again.
                loadLocalOrders();
            }
        };
        // The sync runs in a new standalone scope on the IO dispatcher, so this method returns at
        // once and the outcome arrives only through the listener.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SyncOrdersBlock(viewModel, listener, null));
    }

    /**
     * stopRefresh and stopRefreshing do the same thing, one for each sync outcome, and must run on
     * the UI thread because they touch the view.
     */
    private static void stopRefresh(OrdersActivity activity) {
        activity.binding.steroids.setRefreshing(false);
    }

    private static void stopRefreshing(OrdersActivity activity) {
        activity.binding.steroids.setRefreshing(false);
    }

    public final void loadLocalOrders() {
        // Coroutine body that starts loading the stored orders on the IO dispatcher
        final class LoadLocalOrdersBlock extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            public LoadLocalOrdersBlock(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // If the coroutine was resumed with a failure, this rethrows it before any work is
                // done.
                ResultKt.throwOnFailure(result);
                OrdersActivity activity = OrdersActivity.this;
                // Starts a second IO coroutine that loads the orders and reports to a callback
                // bound to this activity.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new LoadOrdersBlock(activity.ordersVM, new OrdersLoadCallback(activity), null));
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                // Builds a fresh instance through create and runs its body straight away, passing
                // Unit as the result.
                return ((LoadLocalOrdersBlock) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LoadLocalOrdersBlock(completion);
            }
        }
        // The outer coroutine only launches the inner load, so loadLocalOrders returns before any
        // orders are read.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LoadLocalOrdersBlock(null));
    }
}
