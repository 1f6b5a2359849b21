/*
 * Displays the app's version label under a toolbar whose up arrow acts as back. inflateContentView
 * binds the three required views by hand and fails with the resource name of the first missing
 * one. initialize installs the toolbar as action bar and fills in the version text.
 */
package me.fenteza.hiketop.ui.activities.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import databinding.ActivityAboutAppBinding;
import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;

public final class AboutAppActivity extends BaseActivity {
    public ActivityAboutAppBinding binding;

    @Override
    public View inflateContentView() {
        // The root is cast to LinearLayout when the binding is built, so the layout's root element
        // must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_about_app, null, false);
        // Bind the required views; the id of the first missing one is reported
        int missingId = R.id.appbar;
        AppBarLayout appbar = view.findViewById(R.id.appbar);
        if (appbar != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.version_name;
                TextView versionName = view.findViewById(R.id.version_name);
                if (versionName != null) {
                    // Reached only when appbar, toolbar and version_name were all found.
                    binding = new ActivityAboutAppBinding((LinearLayout) view, appbar, toolbar, versionName);
                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initialize(Bundle savedInstance, Intent fromIntent) {
        super.initialize(savedInstance, fromIntent);
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
        // getSupportActionBar returns non-null here because the toolbar was set as action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.versionName.setText("2.1.3_beta");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing up through the back dispatcher runs any registered back callbacks, just as the
        // system back button would.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }
}
