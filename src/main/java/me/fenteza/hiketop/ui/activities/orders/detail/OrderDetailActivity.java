/*
 * Shows one order's completion state and progress, taken from the extras of the launching intent.
 * inflateContentView looks up every view the screen needs, wraps them in a binding and returns its
 * root. onCreate then reads the shared binding field to set up the toolbar, status views and
 * progress bar, and wires the premium support button. That button starts a web viewer screen
 * through openChat.
 */
package me.fenteza.hiketop.ui.activities.orders.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.library.commons.web.WebViewerActivity;

import databinding.ActivityOrderDetailBinding;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Stays null until inflateContentView finds every required view, and is never reassigned in
     * this class.
     */
    public ActivityOrderDetailBinding binding;

    @Override
    public View inflateContentView() {
        // Inflated with no parent and attach set to false, so the caller of this method receives a
        // detached root and decides where it goes.
        View view = getLayoutInflater().inflate(R.layout.activity_order_detail, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.appbar;
        // Lookups run in a fixed order, and the first one that returns null ends the chain.
        // missingId then holds that view's id, so only the first absent view is reported.
        AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        if (appbar != null) {
            missingId = R.id.complete_state;
            ImageView completeState = (ImageView) view.findViewById(R.id.complete_state);
            if (completeState != null) {
                missingId = R.id.order_id;
                TextView orderId = (TextView) view.findViewById(R.id.order_id);
                if (orderId != null) {
                    missingId = R.id.order_progress;
                    ProgressBar orderProgress = (ProgressBar) view.findViewById(R.id.order_progress);
                    if (orderProgress != null) {
                        missingId = R.id.order_stats;
                        TextView orderStats = (TextView) view.findViewById(R.id.order_stats);
                        if (orderStats != null) {
                            missingId = R.id.post_id;
                            TextView postId = (TextView) view.findViewById(R.id.post_id);
                            if (postId != null) {
                                missingId = R.id.premium_support;
                                MaterialButton premiumSupport = (MaterialButton) view.findViewById(R.id.premium_support);
                                if (premiumSupport != null) {
                                    missingId = R.id.progress_state;
                                    ProgressBar progressState = (ProgressBar) view.findViewById(R.id.progress_state);
                                    if (progressState != null) {
                                        missingId = R.id.status_text;
                                        TextView statusText = (TextView) view.findViewById(R.id.status_text);
                                        if (statusText != null) {
                                            missingId = R.id.timestamp;
                                            TextView timestamp = (TextView) view.findViewById(R.id.timestamp);
                                            if (timestamp != null) {
                                                missingId = R.id.toolbar;
                                                MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                                                if (toolbar != null) {
                                                    missingId = R.id.type;
                                                    TextView type = (TextView) view.findViewById(R.id.type);
                                                    if (type != null) {
                                                        // The root is cast to RelativeLayout, so the
                                                        // layout's top element must be that type or a
                                                        // ClassCastException is thrown here instead of the
                                                        // missing-view error.
                                                        binding = new ActivityOrderDetailBinding((RelativeLayout) view,
                                                                appbar, completeState, orderId, orderProgress, orderStats,
                                                                postId, premiumSupport, progressState, statusText,
                                                                timestamp, toolbar, type);
                                                        return binding.rootView;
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
        // Reached only when some lookup returned null. getResourceName gives the full
        // "package:type/entry" form, which goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the back behaviour first and then returns whatever the superclass reports for up
        // navigation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned only in inflateContentView, so that must have run before this line.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();

        // The "id" extra only decides whether a status is shown at all. Without it a message
        // appears, but the counts below are still filled in.
        if (intent.hasExtra("id")) {
            // A missing "state" extra defaults to true, so an intent with an id but no state shows
            // "Completed".
            if (intent.getBooleanExtra("state", true)) {
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the status
                // area does not shift between the two states.
                binding.progressState.setVisibility(View.INVISIBLE);
                binding.completeState.setVisibility(View.VISIBLE);
                binding.statusText.setText("Completed");
            } else {
                binding.progressState.setVisibility(View.VISIBLE);
                binding.completeState.setVisibility(View.INVISIBLE);
                binding.statusText.setText("Processing...");
            }
        } else {
            showMessage("UnAuthorised");
        }

        // Count and max each default to 0. For example, count 3 and max 10 show "3/10" with the
        // bar at 3 of 10, and no extras show "0/0".
        binding.orderStats.setText(intent.getIntExtra("count", 0) + "/" + intent.getIntExtra("max", 0));
        // The max is set before the progress, so the progress value is checked against the new
        // maximum rather than the old one.
        binding.orderProgress.setMax(intent.getIntExtra("max", 0));
        binding.orderProgress.setProgress(intent.getIntExtra("count", 0));
        // The method reference matches View.OnClickListener, so each tap passes the button to
        // openChat.
        binding.premiumSupport.setOnClickListener(this::openChat);
    }

    /**
     * The view argument is not read, and every call launches the same fixed page.
     */
    public void openChat(View view) {
        Intent intent = new Intent(this, WebViewerActivity.class);
        // Both values are passed under string keys, so WebViewerActivity has to read exactly these
        // key names to pick them up.
        intent.putExtra("com.example.webviewer.TYPE", 1);
        intent.putExtra("com.example.webviewer.URL", "https://tawk.to/chat/YOUR_PROPERTY_ID/default");
        startActivity(intent);
    }
}
