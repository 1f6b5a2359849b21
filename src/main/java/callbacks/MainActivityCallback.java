/*
 * A Firebase Realtime Database listener that writes each snapshot's coin value onto MainActivity's
 * coin button. When the listen is cancelled, it shows the error message through the activity.
 */
package callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import me.fenteza.hiketop.ui.activities.main.MainActivity;

/**
 * Keeps the main screen's coin button showing the current balance.
 */
public class MainActivityCallback implements ValueEventListener {
    /**
     * A strong reference, so the activity stays reachable for as long as this listener stays
     * registered.
     */
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing node gives null, which is shown as 0.
        Integer coins = snapshot.getValue(Integer.class);
        activity.binding.coinRealtimeCountButton.setText(String.valueOf(coins == null ? 0 : coins));
    }

    @Override
    public void onCancelled(DatabaseError error) {
        activity.showMessage(error.getMessage());
    }
}
