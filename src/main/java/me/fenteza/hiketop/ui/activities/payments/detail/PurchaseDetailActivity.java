/*
 * Shows the detail screen for one purchase and starts its payment through the RevenueCat Purchases
 * shared instance. inflateContentView builds the view binding or throws, and onCreate reads that
 * binding right after the base onCreate returns. onCreate then installs the toolbar, reads the
 * intent and checks the signed-in user before fetching offerings, checking the subscription and
 * passing the user's email and display name to Purchases. A signed-out user is handled in two
 * steps: onCreate returns early, and onStart shows a message and leaves through onBackPressed. The
 * static helpers either forward a message to the instance showMessage or start a package purchase
 * with a PurchaseCallback bound to the activity and package.
 */
package me.fenteza.hiketop.ui.activities.payments.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.revenuecat.purchases.Purchases;

import java.util.Objects;

import core.AppGlobals;

import databinding.ActivityPurchaseDetailBinding;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;

import purchasecallbacks.OfferingsCallback;
import purchasecallbacks.PurchaseCallback;
import purchasecallbacks.PurchaseSubscriptionListener;

import prefs.PrefManager;

import storage.AppSession;

/**
 * Screen for a single purchase. It needs an "id" extra and a non-null auth.getCurrentUser(),
 * and closes itself when either is absent.
 */
public class PurchaseDetailActivity extends BaseActivity {
    // Define layout variables
    public ActivityPurchaseDetailBinding binding;

    // Define other variables
    public Intent intent;
    /**
     * Assigned in onCreate only after the id and sign-in checks pass, so it stays null on either
     * early return.
     */
    public PrefManager preferences;
    public AppSession appSession;
    public int state = 0;

    // Define auth reference
    public FirebaseAuth auth;

    @Override
    public View inflateContentView() {
        // Inflated without a parent and not attached; the binding below casts the root to
        // RelativeLayout, so the layout's root must be one.
        final View view = getLayoutInflater().inflate(R.layout.activity_purchase_detail, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int id = R.id.appbar;
        // Each lookup runs only if the one before found its view, and id is moved before every
        // lookup, so on failure id names the first missing view; e.g. with goods_image absent the
        // chain stops with id = R.id.goods_image.
        final AppBarLayout appBar = view.findViewById(R.id.appbar);
        if (appBar != null) {
            id = R.id.body;
            final LinearLayout body = view.findViewById(R.id.body);
            if (body != null) {
                id = R.id.extra_text;
                final TextView extraText = view.findViewById(R.id.extra_text);
                if (extraText != null) {
                    id = R.id.footer;
                    final LinearLayout footer = view.findViewById(R.id.footer);
                    if (footer != null) {
                        id = R.id.goods_icon;
                        final ImageView goodsIcon = view.findViewById(R.id.goods_icon);
                        if (goodsIcon != null) {
                            id = R.id.goods_image;
                            final ImageView goodsImage = view.findViewById(R.id.goods_image);
                            if (goodsImage != null) {
                                id = R.id.goods_text;
                                final TextView goodsText = view.findViewById(R.id.goods_text);
                                if (goodsText != null) {
                                    id = R.id.goods_total;
                                    final TextView goodsTotal = view.findViewById(R.id.goods_total);
                                    if (goodsTotal != null) {
                                        id = R.id.goods_type_text;
                                        final TextView goodsTypeText = view.findViewById(R.id.goods_type_text);
                                        if (goodsTypeText != null) {
                                            id = R.id.offer_premium_text;
                                            final TextView premiumText = view.findViewById(R.id.offer_premium_text);
                                            if (premiumText != null) {
                                                id = R.id.premium_icon;
                                                final ImageView premiumIcon = view.findViewById(R.id.premium_icon);
                                                if (premiumIcon != null) {
                                                    id = R.id.premium_offer;
                                                    final ImageView premiumOffer = view.findViewById(R.id.premium_offer);
                                                    if (premiumOffer != null) {
                                                        id = R.id.premium_offer_layout;
                                                        final RelativeLayout premiumLayout = view.findViewById(R.id.premium_offer_layout);
                                                        if (premiumLayout != null) {
                                                            id = R.id.purchase_button;
                                                            final MaterialButton purchaseButton = view.findViewById(R.id.purchase_button);
                                                            if (purchaseButton != null) {
                                                                id = R.id.toolbar;
                                                                final MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    // All views were found; the binding gets the cast
                                                                    // root plus the fifteen child views in the order its
                                                                    // constructor takes them.
                                                                    binding = new ActivityPurchaseDetailBinding((RelativeLayout) view, appBar, body, extraText, footer, goodsIcon, goodsImage, goodsText, goodsTotal, goodsTypeText, premiumText, premiumIcon, premiumOffer, premiumLayout, purchaseButton, toolbar);
                                                                    return binding.root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id, and the
        // NullPointerException stops inflation, so the screen never runs with a partial binding.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity; the result of the base navigate-up is still
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // The two exit hooks run in this order, and both before finish.
        prepareExit();
        exitHandler.onExit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding.toolbar is read right after this call, so binding must already be set by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);

        // Set up custom toolbar
        setSupportActionBar(binding.toolbar);

        // The toolbar was just installed, so getSupportActionBar is non-null here; a two-space
        // title keeps the bar's title text blank.
        getSupportActionBar().setTitle("  ");

        AppGlobals.preloader.preload(this);

        // Initialize intent etc. variables
        intent = getIntent();

        // Initialize auth
        auth = FirebaseAuth.getInstance();

        // Get the current App Session
        appSession = AppGlobals.session;

        // Finish when the intent carries no id
        if (!intent.hasExtra("id")) {
            // With no id extra the screen closes before any Purchases call is made.
            finish();
            return;
        }

        // Signed out: onStart says so and closes
        if (auth.getCurrentUser() == null) {
            // Returning here skips the offerings fetch, the subscription check and the Purchases
            // user attributes, and leaves preferences null.
            return;
        }

        // Fetch RevenueCat Offerings
        Purchases.getSharedInstance().getOfferings(new OfferingsCallback(this));

        checkSubscription(new PurchaseSubscriptionListener(this));

        preferences = PrefManager.getInstance(this, "APP_KA_SAB_PREFERENCES");

        // Email and keyword get the same value.
        Purchases.getSharedInstance().setEmail(Objects.requireNonNull(auth.getCurrentUser()).getEmail());
        // requireNonNull on the line above turns a user that is null at this point into an
        // immediate NullPointerException; these two lines then read the same current user again.
        Purchases.getSharedInstance().setDisplayName(auth.getCurrentUser().getDisplayName());
        Purchases.getSharedInstance().setKeyword(auth.getCurrentUser().getEmail());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Signed out: tell the user and close.
        if (auth != null && auth.getCurrentUser() == null) {
            // onStart runs each time the screen becomes visible, so signing out while it is in the
            // background also closes it on return.
            showMessage("You must be logged in");
            onBackPressed();
        }
    }

    /**
     * showMessage, showAlert, showNotice and showStatus all have the same body, passing s to the
     * instance showMessage; they differ only in name.
     */
    public static void showMessage(final PurchaseDetailActivity purchaseDetailActivity, final String s) {
        purchaseDetailActivity.showMessage(s);
    }

    public static void startPurchase(final PurchaseDetailActivity purchaseDetailActivity, final com.revenuecat.purchases.Package aPackage) {
        // Starts the store purchase flow for aPackage with this activity as host; the result goes
        // to a PurchaseCallback holding both the activity and the package.
        Purchases.getSharedInstance().purchasePackage(purchaseDetailActivity, aPackage, new PurchaseCallback(purchaseDetailActivity, aPackage));
    }

    public static void showAlert(final PurchaseDetailActivity purchaseDetailActivity, final String s) {
        purchaseDetailActivity.showMessage(s);
    }

    public static void showNotice(final PurchaseDetailActivity purchaseDetailActivity, final String s) {
        purchaseDetailActivity.showMessage(s);
    }

    public static void showStatus(final PurchaseDetailActivity purchaseDetailActivity, final String s) {
        purchaseDetailActivity.showMessage(s);
    }
}
