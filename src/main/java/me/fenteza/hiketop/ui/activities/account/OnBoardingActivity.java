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

import androidx.appcompat.app.AlertController;

import accounts.InstaAccountManager;

import analytics.AnalyticsHelper;

import callbacks.OnBoardingListener;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.auth.FirebaseAuth;
import com.revenuecat.purchases.Purchases;

import d.Q808oQQ8o8o8o0Q08Q0Q8_2;
import d.o888o8o8o8o0QQQo00800_2;

import data.AppPreferences;
import data.UserRepository;

import databinding.OnBoardingBinding;

import fragments.LoadingFragment;
import fragments.PrivateAccountFragment;
import fragments.WelcomeFragment;

import g5.oQ0oooo0Q00oQ800QQo8o_2;

import g9.oo88Q00oQQQo888ooQQ8o_2;

import helpers.Helper;

import i9.Q80Qoo00088QQQ8QQ000Q_2;
import i9.Qoo0oQ808Q0Q8Q880Q0Q0_2;
import i9.o0Q8Q0QoQQ8800o0oo8Q8_2;
import i9.o80o88Q0880o8Q0QQQQoo_2;
import i9.o8oQo0Q80ooooQQ8oQ880_2;
import i9.oo08o80Q080oo80oo888o_2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.MakePublicListener;
import listeners.UserDataLoader;

import mc.n1_2;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;
import me.fenteza.hiketop.ui.activities.main.MainActivity;
import me.fenteza.instapi.auth.InstaUser;

import n7.Q0Q80o08QQoo8Q8Q0ooo0_2;

import o9.Q00Q000Q0QooooQ008008_2;

import p7.Q000o00800Qo80oo8888o_2;

import tasks.Task;

public class OnBoardingActivity extends BaseActivity implements callbacks.InstaUserCallback, callbacks.AccountCallback, OnBoardingListener {

    public WelcomeFragment welcomeFragment;
    public PrivateAccountFragment privateAccountFragment;
    public InstaAccountManager instaAccountManager;
    public LoadingFragment loadingFragment;
    public AppPreferences preferences;
    public UserRepository userRepository;
    public FirebaseAuth firebaseAuth;
    public Map<String, Object> analyticsData = new HashMap<>();

    /**
     * Static forwarders let other classes trigger registration or a message on a given activity.
     */
    public static void startRegistration(OnBoardingActivity activity) {
        activity.registerAccount();
    }

    public static void showMessageOn(OnBoardingActivity activity, String message) {
        activity.showMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppPreferences.create(this, "APP_KA_SAB_PREFERENCES");
        userRepository = UserRepository.getInstance(this);
        firebaseAuth = FirebaseAuth.getInstance();
        AnalyticsHelper.INSTANCE.register(this);
        instaAccountManager = InstaAccountManager.create(this);

        loadingFragment = new LoadingFragment();
        welcomeFragment = new WelcomeFragment();
        privateAccountFragment = new PrivateAccountFragment();

        Map<String, Object> data = new HashMap<>();

        if (Helper.instance == null) {
            Helper.instance = new Helper();
        }
        Helper helper = Helper.instance;

        // The activity is passed to the loader, so loaded data comes back through this class's
        // callbacks.
        Task task = new UserDataLoader(this, data);

        AsyncTask.execute(() -> helper.load(task));

        Map<String, Object> handSet = new HashMap<>();
        handSet.put("brand", Build.BRAND);
        // Device codename and model are joined with a slash, as "codename/model".
        handSet.put("device", Build.DEVICE + "/" + Build.MODEL); // device
        handSet.put("os", Build.VERSION.SDK_INT); // os
        handSet.put("manufacturer", Build.MANUFACTURER); //manufacturer
        handSet.put("locale", Locale.getDefault().toString()); //locale

        analyticsData.put("handset", handSet);

        Map<String, String> ad = new HashMap<>();

        // The advertising ID lookup blocks, so it runs off the main thread. On success the map is
        // stored under "advertising"; on failure the exception message is stored under "ad", so
        // readers must check both keys.
        AsyncTask.execute(() -> {
            try {
                ad.put("adId", AdvertisingIdClient.getAdvertisingIdInfo(this).getId());
                analyticsData.put("advertising", ad);
            } catch (Exception e) {
                ad.put("error", e.getMessage());
                analyticsData.put("ad", ad);
            }
        });

        // The loading screen stays until a callback swaps in another fragment.
        showFragment(loadingFragment);
    }

    @Override
    public void onInstaUserLoaded(InstaUser user) {
        Map<String, Object> iMap = new HashMap<>();
        iMap.put("user_id", user.getUserId());
        iMap.put("username", user.getUsername());
        iMap.put("profile_pic", user.getProfilePicUrl());
        iMap.put("logged_at", user.getLoggedInAt());
        analyticsData.put("instagram", iMap);
        if (user.isPrivate()) {
            ooQo0o0o0o0o88QQ88o8Q.Q0o8Qoo0QQ00oo8008oQ0_2.o8oQ0o80Qoo8oQ80o8Q0Q builder = new w5.o08888Q00oo8oo888QoQQ_2(this);
            AlertController.o08888Q00oo8oo888QoQQ_2 params = builder.o8oQ0o80Qoo8oQ80o8Q0Q_5;
            params.Q0Q888oQQo88o880Q0o08 = "You have a private account";
            params.QQQQQo0Q8Q0oQo0Q0oQ08 = "It is recommended to use a public account with the app. You can turn your account public from the instagram app 'Settings > Privacy > Private account.\n\n Or use in-app make public option. ";
            DialogInterface.OnClickListener makePublicListener = (dialog, which) ->
                    instaAccountManager.updateAccount(false, user, new MakePublicListener(this, user));
            params.Q8Q08Qoo8oQ0oQQQ8800o = "Make public";
            params.oo8Q8oo080008QoQoo088 = makePublicListener;
            DialogInterface.OnClickListener openInstagramListener = (dialog, which) ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + user.getUsername())));
            params.ooQ88QQ00o80Q008o8o8o = "Open instagram";
            params.Qo00oQ0Q0oo00o0o08oQo = openInstagramListener;
            // Closes every activity in the task, not just this one.
            DialogInterface.OnClickListener closeAppListener = (dialog, which) -> finishAffinity();
            params.oQ0oooo0Q00oQ800QQo8o = "Close app";
            params.ooQo0o0o0o0o88QQ88o8Q = closeAppListener;
            params.Q0Q808o8o8oQ08oQ00o80 = false;
            builder.o08888Q00oo8oo888QoQQ();
        } else registerAccount();

    }

    @Override
    public void onPrivateAccountRequested(Q0Q80o08QQoo8Q8Q0ooo0_2 firebaseUser) {
        showFragment(privateAccountFragment);
    }

    @Override
    public void onWelcomeRequested() {
        showFragment(welcomeFragment);
    }

    /**
     * Requires a signed-in Firebase user; requireNonNull throws before any purchase setup if none
     * is present. The same user id is passed to logIn here and stored as "uuid" in onAuthResult,
     * and the email goes to both setEmail and setKeyword.
     */
    public final void registerAccount() {
        //Set firebase user as revenueCat user
        Q0Q80o08QQoo8Q8Q0ooo0_2 firebaseUser = Objects.requireNonNull(firebaseAuth.Q0Q888oQQo88o880Q0o08);
        Purchases purchases = Purchases.getSharedInstance();
        Q000o00800Qo80oo8888o_2 userImpl = (Q000o00800Qo80oo8888o_2) firebaseUser;

        purchases.logIn(userImpl.Q8Q08Qoo8oQ0oQQQ8800o.QQQQQo0Q8Q0oQo0Q0oQ08);
        purchases.setEmail(userImpl.Q8Q08Qoo8oQ0oQQQ8800o.ooQ88QQ00o80Q008o8o8o);
        purchases.setDisplayName(userImpl.Q8Q08Qoo8oQ0oQQQ8800o.oo8Q8oo080008QoQoo088);
        purchases.setKeyword(userImpl.Q8Q08Qoo8oQ0oQQQ8800o.ooQ88QQ00o80Q008o8o8o);

        Map<String, String> device = new HashMap<>();

        device.put("brand", Build.BRAND);
        device.put("device", Build.DEVICE + "/" + Build.MODEL); // device
        // setAttributes takes only strings, so the SDK level is converted here; onCreate stores it
        // as an Integer, e.g. 33 there and "33" here.
        device.put("os", String.valueOf(Build.VERSION.SDK_INT)); // os
        device.put("manufacturer", Build.MANUFACTURER); //manufacturer
        purchases.setAttributes(device);
        // Throws if the user has no email, after the purchase attributes above are already set.
        n1_2.Q088o0QoQoQo00QQ88o0Q(Objects.requireNonNull(userImpl.Q8Q08Qoo8oQ0oQQQ8800o.ooQ88QQ00o80Q008o8o8o), null, null);
        n1_2.ooo00o8808Q08888Q00o8(userImpl.Q8Q08Qoo8oQ0oQQQ8800o.QQQQQo0Q8Q0oQo0Q0oQ08, null, null);

        // Reads the account document once, then continues in onAuthResult on the main thread
        g9.Q0o8Qoo0QQ00oo8008oQ0_2 accountApi = userRepository.getAccountApi();
        oo88Q00oQQQo888ooQQ8o_2 source = oo88Q00oQQQo888ooQQ8o_2.DEFAULT;
        g5.oo8Q8oo080008QoQoo088_2 resultSource = new g5.oo8Q8oo080008QoQoo088_2<>();
        g5.oo8Q8oo080008QoQoo088_2 registrationSource = new g5.oo8Q8oo080008QoQoo088_2<>();
        oo08o80Q080oo80oo888o_2.o8oQ0o80Qoo8oQ80o8Q0Q options = new oo08o80Q080oo80oo888o_2.o8oQ0o80Qoo8oQ80o8Q0Q();
        options.o8oQ0o80Qoo8oQ80o8Q0Q = true;
        options.o08888Q00oo8oo888QoQQ = true;
        options.oo080oQ08ooQoo008oo88 = true;
        Executor executor = Q00Q000Q0QooooQ008008_2.o8oQ0o80Qoo8oQ80o8Q0Q;
        g9.Q8Q08Qoo8oQ0oQQQ8800o_2 snapshotListener = (g9.Q8Q08Qoo8oQ0oQQQ8800o_2<g9.QQQQQo0Q8Q0oQo0Q0oQ08_2>) (value, error) ->
                g9.Q0o8Qoo0QQ00oo8008oQ0_2.o08888Q00oo8oo888QoQQ(resultSource, registrationSource, source, value, error);
        g9.Q8Q08Qoo8oQ0oQQQ8800o_2 viewListener = (g9.Q8Q08Qoo8oQ0oQQQ8800o_2<o80o88Q0880o8Q0QQQQoo_2>) (value, error) ->
                accountApi.o8oQ0o80Qoo8oQ80o8Q0Q(snapshotListener, value, error);
        i9.ooQo0o0o0o0o88QQ88o8Q_2 asyncListener = new i9.ooQo0o0o0o0o88QQ88o8Q_2<>(executor, viewListener);
        Q80Qoo00088QQQ8QQ000Q_2 query = Q80Qoo00088QQQ8QQ000Q_2.o8oQ0o80Qoo8oQ80o8Q0Q(accountApi.o8oQ0o80Qoo8oQ80o8Q0Q_5.QQQQQo0Q8Q0oQo0Q0oQ08);
        o0Q8Q0QoQQ8800o0oo8Q8_2 client = accountApi.o08888Q00oo8oo888QoQQ.Q8Q08Qoo8oQ0oQQQ8800o;
        client.QQQQQo0Q8Q0oQo0Q0oQ08();
        o8oQo0Q80ooooQQ8oQ880_2 queryListener = new o8oQo0Q80ooooQQ8oQ880_2(query, options, asyncListener);
        o9.ooQo0o0o0o0o88QQ88o8Q_2 asyncQueue = client.oooo880880QoQo0Qo88o0;
        Runnable runnable = () -> client.o08888Q00oo8oo888QoQQ(queryListener);
        asyncQueue.o8oQ0o80Qoo8oQ80o8Q0Q(new o9.o8oQ0o80Qoo8oQ80o8Q0Q(runnable));
        Qoo0oQ808Q0Q8Q880Q0Q0_2 registration = new Qoo0oQ808Q0Q8Q880Q0Q0_2(accountApi.o08888Q00oo8oo888QoQQ.Q8Q08Qoo8oQ0oQQQ8800o,
                queryListener, asyncListener);
        registrationSource.o8oQ0o80Qoo8oQ80o8Q0Q.Q8000o00oQ8oo80o8088Q(registration);
        g5.o8oQo0Q80ooooQQ8oQ880_2 task = resultSource.o8oQ0o80Qoo8oQ80o8Q0Q;
        g5.Q0Q888oQQo88o880Q0o08_2 successListener = (g5.Q0Q888oQQo88o880Q0o08_2<g9.QQQQQo0Q8Q0oQo0Q0oQ08_2>) this::onAuthResult;
        task.Q0o8Qoo0QQ00oo8008oQ0(oQ0oooo0Q00oQ800QQo8o_2.o8oQ0o80Qoo8oQ80o8Q0Q, successListener);
        g5.oQQ8800Q0QQoQQ8Q00o08_2 failureListener = e -> showMessage("Couldn't create account, try again");
        task.oQQ8800Q0QQoQQ8Q00o08(oQ0oooo0Q00oQ800QQo8o_2.o8oQ0o80Qoo8oQ80o8Q0Q, failureListener);
    }

    /**
     * Collects identity fields into analyticsData and saves the whole map, including handset,
     * advertising and Instagram entries gathered earlier. The user fields are re-read from
     * firebaseAuth here. On a failed save the user sees a message and the exception is passed on
     * for reporting.
     */
    public void onAuthResult(g9.QQQQQo0Q8Q0oQo0Q0oQ08_2 account) {
        Q000o00800Qo80oo8888o_2 currentUser = (Q000o00800Qo80oo8888o_2) firebaseAuth.Q0Q888oQQo88o880Q0o08;
        analyticsData.put("uuid", currentUser.Q8Q08Qoo8oQ0oQQQ8800o.QQQQQo0Q8Q0oQo0Q0oQ08);
        analyticsData.put("name", currentUser.Q8Q08Qoo8oQ0oQQQ8800o.oo8Q8oo080008QoQoo088);
        analyticsData.put("email", currentUser.Q8Q08Qoo8oQ0oQQQ8800o.ooQ88QQ00o80Q008o8o8o);
        analyticsData.put("rev_cat_id", Purchases.getSharedInstance().getAppUserID());
        g5.Q8Q08Qoo8oQ0oQQQ8800o_2<Void> saveTask = userRepository.getAccountApi()
                .oo080oQ08ooQoo008oo88(analyticsData);
        g5.Q0Q888oQQo88o880Q0o08_2 successListener = (g5.Q0Q888oQQo88o880Q0o08_2<Void>) this::onAccountCreated;
        g5.o8oQo0Q80ooooQQ8oQ880_2<Void> task = (g5.o8oQo0Q80ooooQQ8oQ880_2) saveTask;
        task.Q0o8Qoo0QQ00oo8008oQ0(oQ0oooo0Q00oQ800QQo8o_2.o8oQ0o80Qoo8oQ80o8Q0Q, successListener);
        g5.oQQ8800Q0QQoQQ8Q00o08_2 failureListener = e -> {
            showMessage("Couldn't create account, try again");
            r7.Q8Q08Qoo8oQ0oQQQ8800o_2.o8oQ0o80Qoo8oQ80o8Q0Q().o08888Q00oo8oo888QoQQ(e);
        };
        task.oQQ8800Q0QQoQQ8Q00o08(oQ0oooo0Q00oQ800QQo8o_2.o8oQ0o80Qoo8oQ80o8Q0Q, failureListener);
    }

    public void onAccountCreated(Void account) {
        // The login flag is set only after the account document is saved, so a failed save leaves
        // onboarding to run again on the next launch. The key must be spelled exactly as here,
        // double underscore included, wherever it is read.
        preferences.editor.putBoolean("is__login_complete", true).apply();
        openActivity(MainActivity.class);
        // Finishing keeps Back in MainActivity from returning to onboarding.
        finish();
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    /**
     * Replaces the contents of fragment_container with fade animations for enter, exit and their
     * reverse. The guard throws, per its message, when the transaction cannot go on the back
     * stack.
     */
    public final void showFragment(d.ooQ88QQ00o80Q008o8o8o_2 fragment) {
        o888o8o8o8o0QQQo00800_2 fragmentManager = Q0QoQQQQ8008QQ80888Q0();
        Q808oQQ8o8o8o0Q08Q0Q8_2 transaction = new d.o8oQ0o80Qoo8oQ80o8Q0Q(fragmentManager);
        transaction.o08888Q00oo8oo888QoQQ = R.anim.fade_in;
        transaction.oo080oQ08ooQoo008oo88 = R.anim.fade_out;
        transaction.oooo880880QoQo0Qo88o0 = R.anim.fade_in;
        transaction.oQQ8800Q0QQoQQ8Q00o08 = R.anim.fade_out;
        transaction.Q0o8Qoo0QQ00oo8008oQ0(R.id.fragment_container, fragment);
        if (!transaction.QQQQQo0Q8Q0oQo0Q0oQ08) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.Q0o8Qoo0QQ00oo8008oQ0 = true;
        transaction.Q8Q08Qoo8oQ0oQQQ8800o = null;
        transaction.oo080oQ08ooQoo008oo88();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every fragment in the manager, since any of them may have
        // started the request.
        for (d.ooQ88QQ00o80Q008o8o8o_2 fragment : Q0QoQQQQ8008QQ80888Q0().oooQ8oo8Q08Q8QoQoo8Qo()) {
            fragment.o0oQ8Qoo08oooQooQoo80(requestCode, resultCode, data);
        }
    }

    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second Back within 2000 ms clears AccountRepository and closes the whole task. The
        // first press only shows the loading screen and arms the timer, which the delayed runnable
        // disarms.
        if (backPressedOnce) {
            AccountRepository.clear();
            finishAffinity();
        } else {
            backPressedOnce = true;
            showFragment(loadingFragment);
            Toast.makeText(this, "click back again to exit", Toast.LENGTH_SHORT).show();
            // Handler() binds to this thread's looper, so the reset runs on the main thread.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    public OnBoardingBinding binding;

    @Override
    public View onCreateView() {
        // The view is inflated without a parent; both child views are required for the binding. id
        // tracks the lookup in progress, so the exception names the first missing view:
        // fragment_container if the frame is absent, zzzp if only the text view is.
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
