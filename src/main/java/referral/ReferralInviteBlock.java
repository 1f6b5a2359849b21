/*
 * Coroutine body that checks one referral invite and then sets up the invite screen. invokeSuspend
 * blocks on a Firestore read of the inviter and a Realtime Database read of the acceptance, so it
 * has to run off the main thread. It then posts one runnable that fills the views and wires the
 * accept button. showOutcome is the one place that switches the button against the result view,
 * both at first display and after a successful accept. create and invoke let the coroutine
 * machinery start a fresh copy that holds the same invite and activity.
 */
package referral;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.referral.collector.ReferralCollectionActivity;

/**
 * Looks up the inviting user (account document users/{invite}) and whether the signed-in user has
 * accepted that invite (invites/{invite}/{uid}), then shows the inviter and the question; accept_btn
 * records the acceptance once. An unknown inviter fails the referral and goes to the splash screen.
 */
public final class ReferralInviteBlock extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Used unchanged both as the document id under users and as the key under invites.
     */
    private final String invite;
    private final ReferralCollectionActivity activity;

    public ReferralInviteBlock(String invite, ReferralCollectionActivity activity, Continuation<?> completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, (Continuation) completion);
        this.invite = invite;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if the coroutine was resumed with a failure, so the body below only runs after a
        // successful start.
        ResultKt.throwOnFailure(result);
        try {
            // With no signed-in user this throws. Like every failure before the UI post, that ends
            // in the catch block.
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            DocumentSnapshot inviter = Tasks.await(FirebaseFirestore.getInstance().collection("users").document(invite).get());
            // Turns a missing inviter document into an exception, so it takes the same path as a
            // failed read: a message, then the splash screen.
            if (!inviter.exists()) throw new IllegalArgumentException("Unknown inviter " + invite);
            // This reference is made once and shared by the read below and the write on click, so
            // both touch invites/{invite}/{uid}.
            DatabaseReference acceptance = FirebaseDatabase.getInstance().getReference("invites").child(invite).child(uid);
            // Any value at the path counts as accepted. The click handler writes a timestamp
            // there, so the invite reads as accepted once one write has succeeded.
            boolean accepted = Tasks.await(acceptance.get()).exists();
            String name = inviter.getString("name");
            Map<?, ?> instagram = (Map<?, ?>) inviter.get("instagram");
            // Views are touched only inside this runnable. Name, photo map, acceptance state and
            // reference are captured as final locals from the reads above.
            activity.runOnUiThread(() -> {
                activity.binding.name.setText(name);
                Glide.with(activity).load(instagram.get("profile_pic")).into(activity.binding.avatar);
                activity.binding.question.setText("Did " + name + " invite you to " + activity.getString(R.string.app_name) + "?");
                showOutcome(accepted);
                // The listeners are scoped to the activity, so they are dropped when it stops. On
                // success showOutcome(true) hides the button, so no second tap is offered.
                activity.binding.acceptBtn.setOnClickListener(v -> acceptance.setValue(System.currentTimeMillis())
                        .addOnSuccessListener(activity, done -> showOutcome(true))
                        .addOnFailureListener(activity, e -> activity.showMessage(activity.getString(R.string.something_wrong))));
            });
        } catch (Exception e) {
            activity.showMessage("Failed to process referral, sorry !");
            // Posted to the UI thread because this body runs on the thread that blocked on the
            // reads above.
            activity.runOnUiThread(activity::navigateToSplash);
        }
        return Unit.INSTANCE;
    }

    private void showOutcome(boolean accepted) {
        // For example, accepted = true hides acceptBtn and shows result, and false does the
        // reverse. The two views are never visible together.
        activity.binding.acceptBtn.setVisibility(accepted ? View.GONE : View.VISIBLE);
        activity.binding.result.setVisibility(accepted ? View.VISIBLE : View.GONE);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Builds a fresh copy and runs its body at once, with Unit as the successful resume value.
        return ((ReferralInviteBlock) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is not used. The copy carries the same invite and activity.
        return (Continuation<Unit>) (Continuation) new ReferralInviteBlock(invite, activity, completion);
    }
}
