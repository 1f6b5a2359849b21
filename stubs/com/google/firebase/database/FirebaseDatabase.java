// Stand-in for the Firebase Realtime Database (not served here): one JSON-like tree kept in memory.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        // This works without FirebaseApp.initializeApp, while Firebase throws
        // IllegalStateException when there is no default app.
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized DataSnapshot read(String path) {
        Object node = root;
        for (String part : DatabaseReference.parts(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(DatabaseReference.lastPart(path), DataSnapshot.copy(node));
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            List<String> parts = DatabaseReference.parts(path);
            Map<String, Object> node = root;
            for (int i = 0; i < parts.size() - 1; i++) {
                Object next = node.get(parts.get(i));
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    node.put(parts.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            Object converted = DataSnapshot.toTree(value);
            if (parts.isEmpty()) {
                root.clear();
                if (converted instanceof Map) root.putAll((Map<String, Object>) converted);
            } else if (converted == null) {
                node.remove(parts.get(parts.size() - 1));
            } else {
                node.put(parts.get(parts.size() - 1), converted);
            }
        }
        // Every listener on this path, above it or below it sees the change.
        for (Object[] listener : snapshotOfListeners()) {
            String listened = (String) listener[0];
            // Listeners are told even when a write leaves their value unchanged. Firebase raises
            // no event in that case.
            if (listened.startsWith(path) || path.startsWith(listened)) {
                tell(listened, (ValueEventListener) listener[1]);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
    }

    synchronized void stopListening(ValueEventListener listener) {
        listeners.removeIf(entry -> entry[1] == listener);
    }

    private synchronized List<Object[]> snapshotOfListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Listeners are told on the main thread, as the real client does.
     */
    void tell(String path, ValueEventListener listener) {
        DataSnapshot snapshot = read(path);
        mainThread.post(() -> listener.onDataChange(snapshot));
    }
}
