package me.fenteza.hiketop.ui.activities.referral.collector;

import aa.Q0Q808o8o8oQ08oQ00o80_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import databinding.ActivityReferralCollectionBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import g5.Q8Q08Qoo8oQ0oQQQ8800o_2;
import g5.o8oQo0Q80ooooQQ8oQ880_2;
import g5.oQ0oooo0Q00oQ800QQo8o_2;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.common.SplashActivity;

import oe.o80QQ0oQ08o88Q0808o88_2;

import referral.ReferralInviteBlock;

import z8.Q0Q888oQQo88o880Q0o08_2;

/**
 * Entry activity for referral links. It reads the dynamic link data, takes the "invite" query
 * parameter from the deep link and passes it to ReferralInviteBlock. A failure, back or up returns
 * to SplashActivity.
 */
public final class ReferralCollectionActivity extends BaseActivity {

    public ActivityReferralCollectionBinding binding;

    /**
     * Lookups run in a fixed order, and the first null ends the chain, so only the first missing
     * view is reported.
     */
    @Override
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_referral_collection, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.accept_btn;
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
        // Reached only when a lookup returned null; id then holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStartWithIntent(Bundle savedInstanceState, Intent intent) {
        super.onStartWithIntent(savedInstanceState, intent);
        // Needs binding set by inflateContentView, or this throws NullPointerException.
        setSupportActionBar(binding.toolbar);
        ooQo0o0o0o0o88QQ88o8Q.o8oQ0o80Qoo8oQ80o8Q0Q supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.Qo00oQ0Q0oo00o0o08oQo(true);
        handleReferralLinkClick(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void handleReferralLinkClick(Intent intent){
        Q0Q888oQQo88o880Q0o08_2 dynamicLinks = (Q0Q888oQQo88o880Q0o08_2) y8.o8oQ0o80Qoo8oQ80o8Q0Q.o8oQ0o80Qoo8oQ80o8Q0Q();
        // A null intent gives a null url, which is still passed to the request below.
        String url = intent != null ? intent.getDataString() : null;
        Q8Q08Qoo8oQ0oQQQ8800o_2 linkTask = dynamicLinks.o8oQ0o80Qoo8oQ80o8Q0Q.doWrite(
                new Q0Q888oQQo88o880Q0o08_2.oQQ8800Q0QQoQQ8Q00o08_2(dynamicLinks.o08888Q00oo8oo888QoQQ, url));
        if (intent != null) {
            // Link data already carried in the intent extras takes precedence
            final z8.o08888Q00oo8oo888QoQQ_2 dynamicLink = j4.oo080oQ08ooQoo008oo88_2.r(intent,
                    "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", z8.o08888Q00oo8oo888QoQQ_2.CREATOR);
            // Replacing linkTask means no listener is attached to the task built from the url.
            if (dynamicLink != null)
                linkTask = j4.oo080oQ08ooQoo008oo88_2.G(new y8.o08888Q00oo8oo888QoQQ_2(dynamicLink));
        }
        o8oQo0Q80ooooQQ8oQ880_2 linkTaskImpl = (o8oQo0Q80ooooQQ8oQ880_2) linkTask;
        // If the link, its deep link string or the invite parameter is null, nothing happens and
        // the activity stays open.
        linkTaskImpl.Q0o8Qoo0QQ00oo8008oQ0(oQ0oooo0Q00oQ800QQo8o_2.o8oQ0o80Qoo8oQ80o8Q0Q,
                (g5.Q0Q888oQQo88o880Q0o08_2<y8.o08888Q00oo8oo888QoQQ_2>) pendingData -> {
            final z8.o08888Q00oo8oo888QoQQ_2 dynamicLink = pendingData.o8oQ0o80Qoo8oQ80o8Q0Q;
            Uri deepLink = null;
            if (dynamicLink != null && dynamicLink.Q8Q08Qoo8oQ0oQQQ8800o != null)
                deepLink = Uri.parse(dynamicLink.Q8Q08Qoo8oQ0oQQQ8800o);
            if (deepLink != null) {
                // A deep link ending in "?invite=abc" gives "abc".
                final String invite = deepLink.getQueryParameter("invite");
                if (invite != null)
                    Q0Q808o8o8oQ08oQ00o80_2.R(Q0Q808o8o8oQ08oQ00o80_2.o8oQ0o80Qoo8oQ80o8Q0Q(o80QQ0oQ08o88Q0808o88_2.oo080oQ08ooQoo008oo88),
                            null,null,
                            new ReferralInviteBlock(invite,
                                    this, null), 3, null);
            }
        });
        // On failure, show a short message and leave for the splash screen.
        linkTaskImpl.oQQ8800Q0QQoQQ8Q00o08(oQ0oooo0Q00oQ800QQo8o_2.o8oQ0o80Qoo8oQ80o8Q0Q,
                (g5.oQQ8800Q0QQoQQ8Q00o08_2) value -> {
            Toast.makeText(this, "Failed to process referral, sorry !", Toast.LENGTH_SHORT).show();
            navigateToSplash();
        });
    }


    /**
     * setFlags replaces all flags with NO_HISTORY, so the splash screen stays off the back stack.
     * finish() keeps back from returning here.
     */
    public final void navigateToSplash() {
        Intent i = new Intent(this, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        navigateToSplash();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super is not called, and navigateToSplash finishes this activity instead.
        navigateToSplash();
    }
}
