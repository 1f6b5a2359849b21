/*
 * Runnable that places a likes order. It reads the coin balance, then writes the reduced balance
 * and a new order record together, and reports the combined result on the main thread. It must run
 * on a worker thread because Tasks.await blocks. Whether the failure comes from the read or from
 * either write, it reaches the same listeners through a single Task.
 */
package viewmodel;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;

import me.fenteza.hiketop.beans.Order;

/**
 * Takes the order's coins off the balance and writes the likes order for the post to the backend;
 * the listeners are told on the main thread. Runs off the main thread (repository.execute).
 */
public final class LikeOrderTask implements Runnable {
    private final LikesViewModel viewModel;
    private final String shortcode;
    private final int quantity;
    private final int coins;
    private final OnSuccessListener<Void> onSuccess;
    private final OnFailureListener onFailure;

    public LikeOrderTask(LikesViewModel viewModel, String shortcode, int quantity, int coins,
            OnSuccessListener<Void> onSuccess, OnFailureListener onFailure) {
        this.viewModel = viewModel;
        this.shortcode = shortcode;
        this.quantity = quantity;
        this.coins = coins;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        LikesViewModel.Repository repository = viewModel.repository;
        Task<Void> task;
        try {
            // For example, a balance of 120 and coins of 50 writes back 70. If no balance is
            // stored, getValue returns null and unboxing throws, which lands in the catch block.
            int balance = Tasks.await(repository.coins().get()).getValue(Integer.class);
            // push creates a new unique child key. The Order stores that same key as its id, so
            // the record and its path match.
            DatabaseReference order = repository.orders().push();
            // whenAll succeeds only if both writes succeed, and fails if either one fails.
            task = Tasks.whenAll(repository.coins().setValue(balance - coins), order.setValue(
                    new Order(order.getKey(), 0, quantity, shortcode, System.currentTimeMillis(), false, false)));
        } catch (Exception e) {
            // Wraps an error from the read or setup, so the same listener wiring below reports it.
            task = Tasks.forException(e);
        }
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess)
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
    }
}
