/*
 * Hosts the app's main screen: a five-page ViewPager of fragments kept in step with a bottom
 * navigation bar, plus an app bar with a coin count button and a membership button.
 * inflateContentView builds the binding from the layout, and onCreate then wires the pager,
 * navigation and buttons, checks remote-config version codes, schedules periodic sync work and
 * shows a one-time welcome dialog. Tab taps only move the pager, and the pager's page-change
 * listener updates the checked menu item, so selectedMenuItem is state shared between them.
 * onStart sends users without a signed-in Firebase account to onboarding, and back must be pressed
 * twice within two seconds to exit.
 */
package me.fenteza.hiketop.ui.activities.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import account.AccountFragment;

import adapters.ViewPagerAdapter;

import booster.BoosterFragment;

import callbacks.MainActivityCallback;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;

import core.HikeTopApp;

import databinding.ActivityMainBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import explore.ExploreFragment;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.account.OnBoardingActivity;
import me.fenteza.hiketop.ui.activities.coins.wallet.CoinsActivity;
import me.fenteza.hiketop.ui.activities.payments.membership.MemberActivity;
import me.fenteza.hiketop.ui.activities.payments.membership.MembersDashboardActivity;
import me.fenteza.hiketop.workers.AppSyncWorker;

import more.MoreFragment;

import prefs.PrefManager;

import subscription.SubscriptionListener;

import tools.ToolsFragment;

import views.ViewMaker;

public class MainActivity extends BaseActivity {

    /**
     * Assigned on every onStart, so it is null before the first one.
     */
    public FirebaseAuth firebaseAuth;

    /**
     * Menu item checked by the last page change; stays null until the pager first changes page.
     */
    public MenuItem selectedMenuItem;
    public ViewPagerAdapter pagerAdapter;

    public ActivityMainBinding binding;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            // On the first page change nothing has been recorded yet, so the menu's first item,
            // checked by default, is the one cleared. The page position is used directly as the
            // menu index, so pages and menu items must stay in the same order.
            if (selectedMenuItem != null) {
                selectedMenuItem.setChecked(false);
            } else {
                binding.bottomNavigation.getMenu().getItem(0).setChecked(false);
            }

            selectedMenuItem = binding.bottomNavigation.getMenu().getItem(position);
            binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(final int state) {

        }
    };

    public BottomNavigationView.OnNavigationItemSelectedListener navigationItemListener = item -> {
        // Menu IDs map to page indices 0 to 4, matching the order fragments are added in onCreate;
        // any other ID does nothing.
        if (item.getItemId() == R.id.action_account) {
            selectTab(0);
        } else if (item.getItemId() == R.id.action_booster) {
            selectTab(1);
        } else if (item.getItemId() == R.id.action_explore) {
            selectTab(2);
        } else if (item.getItemId() == R.id.action_tools) {
            selectTab(3);
        } else if (item.getItemId() == R.id.action_more) {
            selectTab(4);
        }

        // Returning false tells the navigation view not to check the tapped item itself; the check
        // mark moves only when the pager reports the new page in onPageSelected.
        return false;
    };

    /**
     * navigateTo and startScreen both just call openActivity on the given activity.
     */
    public static void navigateTo(MainActivity activity, Class c) {
        activity.openActivity(c);
    }

    // Shows a tooltip with the given text below the view with the given ID
    public static void showTooltip(MainActivity activity, int viewId, String text) {
        View anchor = activity.findViewById(viewId);
        // The tooltip hides itself after 5000 ms, and the anchor is looked up in the activity's
        // current view hierarchy.
        ViewTooltip.on(anchor).autoHide(true, 5000L).corner(30).position(ViewTooltip.Position.BOTTOM).text(text).show();
    }

    public static void startScreen(MainActivity activity, Class c) {
        activity.openActivity(c);
    }

    @Override
    public View inflateContentView() {

        final View contentView = getLayoutInflater().inflate(R.layout.activity_main, null, false);

        // Every view is required; the first missing one is reported by its ID
        int missingId = R.id.app_icon;
        CircleImageView appIcon = contentView.findViewById(R.id.app_icon);
        if (appIcon != null) {
            missingId = R.id.appbar;
            RelativeLayout appbar = contentView.findViewById(R.id.appbar);
            if (appbar != null) {
                missingId = R.id.bottomNavigation;
                BottomNavigationView bottomNavigation = contentView.findViewById(R.id.bottomNavigation);
                if (bottomNavigation != null) {
                    missingId = R.id.coin_realtime_count_button;
                    MaterialButton coinRealtimeCountButton = contentView.findViewById(R.id.coin_realtime_count_button);
                    if (coinRealtimeCountButton != null) {
                        missingId = R.id.premium_member_buy;
                        CircleImageView premiumMemberBuy = contentView.findViewById(R.id.premium_member_buy);
                        if (premiumMemberBuy != null) {
                            missingId = R.id.viewPager;
                            ViewPager viewPager = contentView.findViewById(R.id.viewPager);
                            if (viewPager != null) {
                                // The root is cast to RelativeLayout, so the layout's root element
                                // must be one. binding is assigned only here, and onCreate reads
                                // it after super.onCreate returns.
                                binding = new ActivityMainBinding((RelativeLayout) contentView, appIcon, appbar,
                                        bottomNavigation, coinRealtimeCountButton, premiumMemberBuy, viewPager);

                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced before each lookup, so it names the first view found null; for
        // example, if the appbar view is absent, the message ends with the appbar resource name.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Moving the pager fires onPageSelected, which updates the checked menu item; ViewPager clamps
     * an out-of-range tabNo.
     */
    public void selectTab(final int tabNo) {
        binding.viewPager.setCurrentItem(tabNo);
    }

    /**
     * True only during the two seconds after a first back press.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Example: back at 0 s sets the flag and shows the toast; back again at 1.5 s exits, while
        // back at 2.5 s finds the flag cleared and starts over.
        if (backPressedOnce) {
            exitHandler.onExit();
            finishAffinity();
        } else {
            backPressedOnce = true;

            Toast.makeText(this, "click back again to exit", Toast.LENGTH_SHORT).show();
            // The no-argument Handler posts to the current thread's looper, here the main thread,
            // so the reset runs there.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000L);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HikeTopApp.activityTracker.setCurrentActivity(this);

        PrefManager.getInstance(this, "INSTAGRAM_SABKA_DEKNEKA_KA");

        PrefManager.getInstance(this, "APP_KA_SAB_PREFERENCES");

        binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationItemListener);

        // With five pages, a limit of 4 keeps every fragment alive whichever page is shown.
        binding.viewPager.setOffscreenPageLimit(4);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these adds fixes the page indices used by selectTab and the navigation
        // mapping.
        pagerAdapter.fragments.add(new AccountFragment());
        pagerAdapter.fragments.add(new BoosterFragment());
        pagerAdapter.fragments.add(new ExploreFragment());
        pagerAdapter.fragments.add(new ToolsFragment());
        pagerAdapter.fragments.add(new MoreFragment());

        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        binding.coinRealtimeCountButton.setOnClickListener(v -> openActivity(CoinsActivity.class));

        // Members go to their dashboard, everyone else to the membership offer
        binding.premiumMemberBuy.setOnClickListener(v -> checkSubscription(new SubscriptionListener() {
            @Override
            public void onActive(Set<String> entitlements) {
                startScreen(MainActivity.this, MembersDashboardActivity.class);
            }

            @Override
            public void onError(String code) {
                showMessage(code);
            }

            @Override
            public void onInactive() {
                startScreen(MainActivity.this, MemberActivity.class);
            }
        }));

        // The coin count is loaded off the main thread on AsyncTask's serial executor.
        AsyncTask.execute(() -> updateCoinCount(binding.coinRealtimeCountButton));

        // Remote Config returns 0 for a missing long key, so absent keys never trigger the update
        // dialog. Example: a minimum of 20200 takes the first branch; a minimum of 0 with a latest
        // of 20150 takes the second.
        long minimumAppVersion = remoteConfig.getLong("app_minimum_version_code");
        long latestAppVersion = remoteConfig.getLong("app_latest_version_code");

        // 20103 is the version code of this build
        if (20103L < minimumAppVersion) {
            HikeTopApp.viewMaker.showUpdateDialog(this, getLayoutInflater(), true);
        } else if (20103L < latestAppVersion) {
            HikeTopApp.viewMaker.showUpdateDialog(this, getLayoutInflater(), true);
        }

        registerCallback(new MainActivityCallback(this));

        // These constraints are built but not attached to the sync request
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        constraintsBuilder.setRequiresCharging(false);
        constraintsBuilder.setRequiresBatteryNotLow(true);
        constraintsBuilder.build();

        // WorkManager raises a periodic interval below its 15-minute minimum up to that minimum.
        PeriodicWorkRequest.Builder workBuilder = new PeriodicWorkRequest.Builder(AppSyncWorker.class,
                1L, TimeUnit.MINUTES);
        workBuilder.addTag("sync");
        PeriodicWorkRequest syncWork = workBuilder.build();

        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueue(Collections.singletonList(syncWork));

        // Show the welcome dialog only once
        ViewMaker viewMaker = HikeTopApp.viewMaker;
        LayoutInflater layoutInflater = getLayoutInflater();
        if (!viewMaker.prefs.preferences.getBoolean("dialog_welcome_shown", false)) {
            View dialogView = layoutInflater.inflate(R.layout.dialog_default, null);
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            // The dialog is shown before its views are filled in; setting text and listeners
            // afterwards still works because they act on the same inflated dialogView.
            AlertDialog dialog = dialogBuilder.show();
            TextView titleView = dialogView.findViewById(R.id.alertTitle);
            TextView messageView = dialogView.findViewById(R.id.alertMessage);
            MaterialButton noButton = dialogView.findViewById(R.id.button_no);
            MaterialButton yesButton = dialogView.findViewById(R.id.button_yes);
            titleView.setText(viewMaker.remoteConfig.getString("welcome_dialog_title"));
            messageView.setText(viewMaker.remoteConfig.getString("welcome_dialog_message"));
            noButton.setOnClickListener(v -> ViewMaker.dismissDialog(dialog, v));
            yesButton.setOnClickListener(v -> ViewMaker.onWelcomeAccepted(this, viewMaker, dialog, v));
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // The flag is written as soon as the dialog appears, so however the dialog is closed,
            // it will not be shown again.
            viewMaker.prefs.editor.putBoolean("dialog_welcome_shown", true).apply();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth = FirebaseAuth.getInstance();

        // This activity is not finished here, so it stays beneath onboarding in the back stack.
        if (firebaseAuth.getCurrentUser() == null) {
            Toast.makeText(this, "Login in first", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, OnBoardingActivity.class));
        }
    }

}
