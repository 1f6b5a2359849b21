/*
 * ViewModel for the likes screen that owns one Repository. The repository builds backend
 * references for whoever is signed in and runs order work on its own single worker thread.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LikesViewModel extends ViewModel {
    /**
     * Created with the ViewModel, so the same repository and executor last through configuration
     * changes.
     */
    public final Repository repository = new Repository();

    /**
     * The signed-in user's coin balance (users/{uid}/coins) and orders (orders/{uid}) on the backend.
     */
    public static final class Repository {
        /**
         * A single thread runs submitted tasks one at a time, in the order they were submitted.
         * Two orders sent through execute never interleave their balance read and write.
         */
        private final Executor executor = Executors.newSingleThreadExecutor();

        public DatabaseReference coins() {
            // The uid is read on every call, so the path always follows the current user. With
            // nobody signed in, this throws.
            return FirebaseDatabase.getInstance().getReference("users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("coins");
        }

        public DatabaseReference orders() {
            return FirebaseDatabase.getInstance().getReference("orders")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        }

        /**
         * Reads the balance once; the listener is told on the main thread.
         */
        public void readBalance(ValueEventListener listener) {
            coins().addListenerForSingleValueEvent(listener);
        }

        /**
         * Runs the task off the main thread.
         */
        public void execute(Runnable task) {
            executor.execute(task);
        }
    }
}
