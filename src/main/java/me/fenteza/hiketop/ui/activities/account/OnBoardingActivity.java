/*
 * Drives the onboarding screen. Loading, welcome and private-account fragments take turns in one
 * container, while device and advertising details are gathered into a shared analytics map. When
 * an Instagram user arrives through onInstaUserLoaded, a private account first gets a choice
 * dialog and a public one goes straight to registerAccount. Registration links the signed-in
 * Firebase user to Purchases and OneSignal, reads the account document and then, in onAuthResult,
 * writes the analytics map to it. onAccountCreated marks login complete and opens MainActivity;
 * each stage starts only from the previous stage's success listener, so the order is fixed.
 */
package me.fenteza.hiketop.ui.activities.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import accounts.InstaAccountManager;

import analytics.AnalyticsHelper;

import callbacks.OnBoardingListener;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.onesignal.OneSignal;
import com.revenuecat.purchases.Purchases;

import data.UserRepository;

import databinding.OnBoardingBinding;

import fragments.LoadingFragment;
import fragments.PrivateAccountFragment;
import fragments.WelcomeFragment;

import helpers.Helper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import listeners.MakePublicListener;
import listeners.UserDataLoader;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;
import me.fenteza.instapi.auth.InstaUser;

import prefs.PrefManager;

import tasks.Task;

public class OnBoardingActivity extends BaseActivity implements callbacks.InstaUserCallback, callbacks.AccountCallback, OnBoardingListener {

    public WelcomeFragment welcomeFragment;
    public PrivateAccountFragment privateAccountFragment;
    public InstaAccountManager instaAccountManager;
    public LoadingFragment loadingFragment;
    public PrefManager preferences;
    public UserRepository userRepository;
    public FirebaseAuth firebaseAuth;
    /**
     * A synchronized wrapper is used because the advertising-ID lambda writes here from an
     * AsyncTask worker thread while main-thread callbacks also write. The whole map becomes the
     * account document in onAuthResult, so every key put here is stored.
     */
    public Map<String, Object> analyticsData = Collections.synchronizedMap(new HashMap<>());

    public static void startRegistration(OnBoardingActivity activity) {
        activity.registerAccount();
    }

    public static void showMessageOn(OnBoardingActivity activity, String message) {
        activity.showMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PrefManager.getInstance(this, "APP_KA_SAB_PREFERENCES");
        userRepository = UserRepository.getInstance(this);
        firebaseAuth = FirebaseAuth.getInstance();
        AnalyticsHelper.INSTANCE.register(this);
        instaAccountManager = InstaAccountManager.create(this);

        loadingFragment = new LoadingFragment();
        welcomeFragment = new WelcomeFragment();
        privateAccountFragment = new PrivateAccountFragment();

        Map<String, Object> data = new HashMap<>();

        // Creates the shared Helper on first use, then hands it the UserDataLoader task to run off
        // the main thread.
        if (Helper.instance == null) {
            Helper.instance = new Helper();
        }
        Helper helper = Helper.instance;

        Task task = new UserDataLoader(this, data);

        AsyncTask.execute(() -> helper.load(task));

        // OS level is stored as an int here, whereas registerAccount turns it into a String
        // because setAttributes takes a String-to-String map.
        Map<String, Object> handSet = new HashMap<>();
        handSet.put("brand", Build.BRAND);
        handSet.put("device", Build.DEVICE + "/" + Build.MODEL); // device
        handSet.put("os", Build.VERSION.SDK_INT); // os
        handSet.put("manufacturer", Build.MANUFACTURER); //manufacturer
        handSet.put("locale", Locale.getDefault().toString()); //locale

        analyticsData.put("handset", handSet);

        Map<String, String> ad = new HashMap<>();

        // Reading the advertising ID blocks, so it runs on a worker thread. On success the ID goes
        // under "advertising"; on any exception the error message goes under "ad" instead, so only
        // one of the two keys is ever set. If the account is written before this finishes, neither
        // key is present.
        AsyncTask.execute(() -> {
            try {
                ad.put("adId", AdvertisingIdClient.getAdvertisingIdInfo(this).getId());
                analyticsData.put("advertising", ad);
            } catch (Exception e) {
                ad.put("error", e.getMessage());
                analyticsData.put("ad", ad);
            }
        });

        // The loading screen shows first and, like every showFragment call, is pushed onto the
        // back stack.
        showFragment(loadingFragment);
    }

    /**
     * Stores the Instagram id, username, picture URL and login time under "instagram", then
     * branches. A public account registers at once. A private one gets a dialog that can't be
     * cancelled, so the user must choose one of three actions: make public (updateAccount with
     * false and a MakePublicListener), open the profile page, or close the whole task with
     * finishAffinity.
     */
    @Override
    public void onInstaUserLoaded(InstaUser user) {
        Map<String, Object> instagram = new HashMap<>();
        instagram.put("user_id", user.getUserId());
        instagram.put("username", user.getUsername());
        instagram.put("profile_pic", user.getProfilePicUrl());
        instagram.put("logged_at", user.getLoggedInAt());
        analyticsData.put("instagram", instagram);
        if (user.isPrivate()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("You have a private account");
            builder.setMessage("It is recommended to use a public account with the app. You can turn your account public from the instagram app 'Settings > Privacy > Private account.\n\n Or use in-app make public option. ");
            DialogInterface.OnClickListener makePublicListener = (dialog, which) ->
                    instaAccountManager.updateAccount(false, user, new MakePublicListener(this, user));
            builder.setPositiveButton("Make public", makePublicListener);
            DialogInterface.OnClickListener openInstagramListener = (dialog, which) ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + user.getUsername())));
            builder.setNegativeButton("Open instagram", openInstagramListener);
            DialogInterface.OnClickListener closeAppListener = (dialog, which) -> finishAffinity();
            builder.setNeutralButton("Close app", closeAppListener);
            builder.setCancelable(false);
            builder.show();
        } else registerAccount();

    }

    @Override
    public void onPrivateAccountRequested(FirebaseUser firebaseUser) {
        showFragment(privateAccountFragment);
    }

    @Override
    public void onWelcomeRequested() {
        showFragment(welcomeFragment);
    }

    /**
     * requireNonNull throws if no Firebase user is signed in, so this may only run after sign-in.
     * The email is passed both as email and as keyword.
     */
    public final void registerAccount() {
        //Set firebase user as revenueCat user
        FirebaseUser firebaseUser = Objects.requireNonNull(firebaseAuth.getCurrentUser());
        Purchases purchases = Purchases.getSharedInstance();

        purchases.logIn(firebaseUser.getUid());
        purchases.setEmail(firebaseUser.getEmail());
        purchases.setDisplayName(firebaseUser.getDisplayName());
        purchases.setKeyword(firebaseUser.getEmail());

        Map<String, String> device = new HashMap<>();

        device.put("brand", Build.BRAND);
        device.put("device", Build.DEVICE + "/" + Build.MODEL); // device
        device.put("os", String.valueOf(Build.VERSION.SDK_INT)); // os
        device.put("manufacturer", Build.MANUFACTURER); //manufacturer
        purchases.setAttributes(device);
        // A user without an email makes this throw after Purchases has already been logged in and
        // tagged.
        OneSignal.setEmail(Objects.requireNonNull(firebaseUser.getEmail()));
        OneSignal.setExternalUserId(firebaseUser.getUid());

        // Reads the account document once, then continues in onAuthResult on the main thread
        DocumentReference accountApi = userRepository.getAccountApi();
        com.google.android.gms.tasks.Task<DocumentSnapshot> task = accountApi.get();
        OnSuccessListener<DocumentSnapshot> successListener = this::onAuthResult;
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        // A failed read only shows a message; nothing is retried and the current fragment stays.
        OnFailureListener failureListener = e -> showMessage("Couldn't create account, try again");
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    /**
     * Adds the Firebase uid, name and email plus the Purchases app user ID to the analytics map,
     * then replaces the account document with the whole map via set. Both listeners run on the
     * main thread, so showing messages and starting activities from them is allowed.
     */
    public void onAuthResult(DocumentSnapshot account) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        analyticsData.put("uuid", currentUser.getUid());
        analyticsData.put("name", currentUser.getDisplayName());
        analyticsData.put("email", currentUser.getEmail());
        analyticsData.put("rev_cat_id", Purchases.getSharedInstance().getAppUserID());
        com.google.android.gms.tasks.Task<Void> task = userRepository.getAccountApi()
                .set(analyticsData);
        OnSuccessListener<Void> successListener = this::onAccountCreated;
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        OnFailureListener failureListener = e -> {
            showMessage("Couldn't create account, try again");
            // Unlike the read failure in registerAccount, a failed write is also recorded to
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
        };
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    /**
     * apply() saves the flag asynchronously. finish() removes onboarding so Back from MainActivity
     * does not return here.
     */
    public void onAccountCreated(Void account) {
        preferences.editor.putBoolean("is__login_complete", true).apply();
        openActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    /**
     * Each call replaces whatever the container holds and adds an unnamed back-stack entry, so
     * popBackStack undoes exactly the latest swap. The four fade animations cover enter, exit,
     * pop-enter and pop-exit.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every fragment the manager holds, whatever the request code, so
        // each fragment has to ignore codes it did not issue.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True only during the two seconds after a first Back press; a second press inside that window
     * exits.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Second press: clears AccountRepository and closes every activity in the task.
        if (backPressedOnce) {
            AccountRepository.clear();
            finishAffinity();
        } else {
            // First press: swaps in the loading fragment, which adds a back-stack entry, and shows
            // the exit hint. For example, pressing Back on the welcome screen shows loading, and
            // if nothing else happens the timer pops back to welcome after 2000 ms.
            backPressedOnce = true;
            showFragment(loadingFragment);
            Toast.makeText(this, "click back again to exit", Toast.LENGTH_SHORT).show();
            // A Handler built without a Looper uses the current thread's, here the main thread, so
            // the flag and fragment manager are touched on the UI thread.
            new Handler().postDelayed(() -> {
                backPressedOnce = false;
                // Unless another screen was swapped in meanwhile, the one before Back comes back.
                if (loadingFragment.isResumed()) getSupportFragmentManager().popBackStack();
            }, 2000);
        }
    }

    public OnBoardingBinding binding;

    /**
     * Binds the layout by hand. id always holds the view currently being looked up, so the
     * exception names the one that is missing. For example, if fragment_container is found but
     * zzzp is not, the message names zzzp. The root is cast to RelativeLayout, so the layout's top
     * element must be one.
     */
    @Override
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_on_boarding, null, false);
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        if (fragmentContainer != null) {
            id = R.id.zzzp;
            TextView textView = (TextView) view.findViewById(R.id.zzzp);
            if (textView != null) {
                return (binding = new OnBoardingBinding((RelativeLayout) view, fragmentContainer, textView)).root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
