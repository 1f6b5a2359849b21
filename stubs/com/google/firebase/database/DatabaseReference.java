// Stand-in for the Firebase Realtime Database's reference to a path (not served here).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseReference {
    private static final AtomicInteger pushed = new AtomicInteger();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static List<String> parts(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    static String lastPart(String path) {
        List<String> parts = parts(path);
        return parts.isEmpty() ? null : parts.get(parts.size() - 1);
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(database, String.join("/", parts(path + "/" + childPath)));
    }

    public String getKey() {
        return lastPart(path);
    }

    /**
     * A child under a new key; keys made later sort after earlier ones.
     */
    public DatabaseReference push() {
        // Keys here are a dash followed by 19 digits from the clock and a counter, not Firebase's
        // push-ID alphabet.
        return child(String.format("-%013d%06d", System.currentTimeMillis(), pushed.incrementAndGet()));
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        // The task is already complete on return here, while Firebase completes it once the server
        // commits the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(database.read(path));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        database.tell(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tell(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(listener);
    }
}
