// Stand-in for Firebase Authentication (not served here): email sign-in kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in; an email seen for the first time is registered with this password.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            // An empty or null email or password gives a failed task here. Firebase throws
            // IllegalArgumentException at once.
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        if (!accounts.containsKey(email)) {
            // The display name is the part of the email before '@'. Firebase leaves it null for
            // email sign-in unless it is set.
            accounts.put(email, new FirebaseUser(UUID.randomUUID().toString(), email, email.split("@")[0]));
            passwords.put(email, password);
        } else if (!passwords.get(email).equals(password)) {
            // Firebase fails this with FirebaseAuthInvalidCredentialsException, not
            // IllegalStateException.
            return Tasks.forException(new IllegalStateException("The password is invalid"));
        }
        currentUser = accounts.get(email);
        notifyListeners();
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
