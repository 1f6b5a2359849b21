/*
 * Shows a membership page in a WebView with a start-membership button, and asks RevenueCat for
 * offerings. inflateContentView binds the five required views or throws naming the first missing
 * one, and calls the preloader once the binding exists. initialize installs the toolbar with an up
 * button, configures and loads the WebView, starts the offerings request, and only then calls the
 * base initialize. Up navigation goes through onBackPressed, and the static helpers all forward to
 * the instance showMessage.
 */
package me.fenteza.hiketop.ui.activities.payments.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.revenuecat.purchases.Purchases;

import core.AppGlobals;

import databinding.ActivityMemberBinding;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;

import membercallbacks.MemberOfferingsCallback;
import membercallbacks.MemberWebChromeClient;
import membercallbacks.MemberWebViewClient;

public class MemberActivity extends BaseActivity {

    // Define layout variables
    public ActivityMemberBinding binding;

    @Override
    public View inflateContentView() {
        // Inflated unattached; the root must be a RelativeLayout for the cast when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_member, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int id = R.id.appbar;
        // id is moved before each lookup, so a failure reports the first missing view; e.g. with
        // footer absent the error names footer.
        final AppBarLayout appBar = view.findViewById(R.id.appbar);
        if (appBar != null) {
            id = R.id.button_start_membership;
            final MaterialButton startMembership = view.findViewById(R.id.button_start_membership);
            if (startMembership != null) {
                id = R.id.footer;
                final LinearLayout footer = view.findViewById(R.id.footer);
                if (footer != null) {
                    id = R.id.toolbar;
                    final MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.webView;
                        final WebView webView = view.findViewById(R.id.webView);
                        if (webView != null) {
                            binding = new ActivityMemberBinding((RelativeLayout) view, appBar, startMembership, footer, toolbar, webView);
                            // Reached only when every view was found, so preloading never runs for
                            // a layout that fails to bind.
                            AppGlobals.preloader.preload(MemberActivity.this);
                            return binding.root;
                        }
                    }
                }
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize(final Bundle savedInstanceState, final Intent intent) {
        // Set up custom toolbar
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        // Both flags together show the up arrow, whose tap reaches onSupportNavigateUp below.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Both clients are attached before loadUrl, so they see the first page load.
        binding.webView.setWebViewClient(new MemberWebViewClient(this));
        binding.webView.setWebChromeClient(new MemberWebChromeClient(MemberActivity.this));
        final WebSettings webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are switched on for the page; LOAD_DEFAULT lets the WebView
        // follow the page's HTTP cache headers.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With multiple windows supported, window.open requests go to the chrome client's
        // onCreateWindow instead of loading in this same view.
        webSettings.setSupportMultipleWindows(true);
        binding.webView.loadUrl("https://www.app-site.example/apps/gui/popularly/membership");
        Purchases.getSharedInstance().getOfferings(new MemberOfferingsCallback(MemberActivity.this));
        // The base initialize runs last here, after the toolbar, WebView and offerings request are
        // set up.
        super.initialize(savedInstanceState, intent);
    }

    /**
     * Four static forwarders share this body, each passing s to the instance showMessage.
     */
    public static void showNotice(final MemberActivity memberActivity, final String s) {
        memberActivity.showMessage(s);
    }

    public static void showAlert(final MemberActivity memberActivity, final String s) {
        memberActivity.showMessage(s);
    }

    public static void showStatus(final MemberActivity memberActivity, final String s) {
        memberActivity.showMessage(s);
    }

    public static void showMessage(final MemberActivity memberActivity, final String s) {
        memberActivity.showMessage(s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This class does not override onBackPressed, so the inherited one runs before the base
        // navigate-up result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
