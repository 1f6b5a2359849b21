/*
 * Shows a referral screen opened from a Firebase dynamic link and hands any invite code in that
 * link to ReferralInviteBlock. inflateContentView builds the layout and fills binding, which
 * initialize then reads to install the toolbar as the action bar with an up arrow. initialize
 * passes its intent to the link lookup. If the link carries an invite parameter, a coroutine on
 * the IO dispatcher runs the block with the code and this activity. A failed lookup, the up arrow
 * and the back key each lead to navigateToSplash.
 */
package me.fenteza.hiketop.ui.activities.referral.collector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import databinding.ActivityReferralCollectionBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.common.SplashActivity;

import referral.ReferralInviteBlock;

public final class ReferralCollectionActivity extends BaseActivity {

    /**
     * Set only when every required view is found, and null before inflateContentView runs, so
     * initialize depends on inflation having come first.
     */
    public ActivityReferralCollectionBinding binding;

    @Override
    public View inflateContentView() {
        // With no parent and attachToRoot false, the root is inflated on its own and returned
        // instead of being added to a container here.
        View view = getLayoutInflater().inflate(R.layout.activity_referral_collection, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.accept_btn;
        // Each lookup sets id before it runs, so a null result leaves id naming that view; for
        // example, a missing avatar leaves id as R.id.avatar when control falls out of the
        // nesting.
        MaterialButton acceptBtn = (MaterialButton) view.findViewById(R.id.accept_btn);
        if (acceptBtn != null) {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
            if (appbar != null) {
                id = R.id.avatar;
                CircleImageView avatar = (CircleImageView) view.findViewById(R.id.avatar);
                if (avatar != null) {
                    id = R.id.name;
                    TextView name = (TextView) view.findViewById(R.id.name);
                    if (name != null) {
                        id = R.id.question;
                        TextView question = (TextView) view.findViewById(R.id.question);
                        if (question != null) {
                            id = R.id.result;
                            LinearLayout result = (LinearLayout) view.findViewById(R.id.result);
                            if (result != null) {
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    // The layout root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    binding = new ActivityReferralCollectionBinding((RelativeLayout) view,
                                            acceptBtn, appbar, avatar, name, question, result, toolbar);
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the package-qualified
        // name of that id for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initialize(Bundle savedInstanceState, Intent intent) {
        super.initialize(savedInstanceState, intent);
        // getSupportActionBar is read only after the toolbar is installed, and the null check
        // still covers the case where no action bar exists.
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
        handleReferralLinkClick(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void handleReferralLinkClick(Intent intent){
        // Link data carried in the intent extras takes precedence over the intent's url.
        Task<PendingDynamicLinkData> linkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
        // Both listeners run on the main thread; when the intent has no dynamic link, pendingData
        // or its link is null and nothing happens.
        linkTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, pendingData -> {
            Uri deepLink = null;
            if (pendingData != null)
                deepLink = pendingData.getLink();
            if (deepLink != null) {
                // A link whose query is invite=abc yields "abc", while a link without that
                // parameter yields null and starts no work.
                final String invite = deepLink.getQueryParameter("invite");
                if (invite != null)
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ReferralInviteBlock(invite,
                                    this, null));
            }
        });
        linkTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            Toast.makeText(this, "Failed to process referral, sorry !", Toast.LENGTH_SHORT).show();
            navigateToSplash();
        });
    }


    public final void navigateToSplash() {
        Intent i = new Intent(this, SplashActivity.class);
        // NO_HISTORY keeps the splash screen off the back stack once the user leaves it, and
        // finish removes this screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        navigateToSplash();
        // The result of super is still returned after this activity has already been finished.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the default back handling is replaced by the move to the
        // splash screen.
        navigateToSplash();
    }
}
