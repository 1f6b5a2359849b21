/*
 * A lazily created, synchronized singleton whose one method builds a Firestore reference to the
 * signed-in Firebase user's document in users. getInstance accepts a context but never uses it.
 */
package data;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Where the signed-in user's data is kept on the backend.
 */
public class UserRepository {
    private static UserRepository instance;

    public static synchronized UserRepository getInstance(Context context) {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    /**
     * The signed-in user's account document, users/{uid}.
     */
    public DocumentReference getAccountApi() {
        // A user must be signed in: otherwise getCurrentUser returns null and getUid throws
        // NullPointerException. The reference is built on every call, so it follows whoever is
        // signed in at that moment.
        return FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }
}
