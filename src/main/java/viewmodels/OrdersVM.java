/*
 * AndroidViewModel that joins the app's two order sources. orderDao opens the local order table
 * once per ViewModel, and fetchOrders downloads the signed-in user's orders from the Realtime
 * Database. The coroutine blocks use both, syncing backend orders into the DAO and loading them
 * back out.
 */
package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import me.fenteza.hiketop.beans.Order;
import me.fenteza.hiketop.ui.activities.orders.db.OrderDatabase;
import dao.OrderDao;

/**
 * The orders stored in the app's database and the signed-in user's orders on the backend.
 */
public class OrdersVM extends AndroidViewModel {
    public final OrderDao orderDao;

    public OrdersVM(Application application) {
        super(application);
        orderDao = OrderDatabase.getInstance(application).orderDao();
    }

    /**
     * Reads orders/{uid} on the backend; blocks, so it runs off the main thread.
     */
    public List<Order> fetchOrders() throws Exception {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Tasks.await blocks until the read ends and throws if it failed, so errors reach the
        // caller as exceptions.
        DataSnapshot snapshot = Tasks.await(FirebaseDatabase.getInstance().getReference("orders").child(uid).get());
        List<Order> orders = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            // Each child becomes one Order. A user with no orders gets an empty list, not null.
            orders.add(child.getValue(Order.class));
        }
        return orders;
    }
}
