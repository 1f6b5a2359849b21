/*
 * Builds a screen of app tiles. inflateContentView creates the view binding, and initialize then
 * sets up the order database, preferences and order service, attaches the toolbar with an Up
 * arrow, and fills each tile with a Glide-loaded image, a title and a click action. Four tiles
 * each open a Play Store listing through their own private method using an ACTION_VIEW intent. The
 * video tile shows a fixed reward label. Up is routed to the back dispatcher, so it leaves the
 * screen like the system back action.
 */
package me.fenteza.hiketop.ui.activities.coins.freecoins;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;

import me.fenteza.hiketop.ui.activities.BaseActivity;

import databinding.ActivityFreeCoinsBinding;

import me.fenteza.hiketop.ui.activities.orders.db.OrderDatabase;

import prefs.PrefManager;
import orders.OrderService;

public final class FreeCoinsActivity extends BaseActivity {

    // App preferences
    public PrefManager defaultPreferences;

    // UI References
    public ActivityFreeCoinsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View inflateContentView() {
        // binding is assigned here, and initialize reads binding.toolbar and the tiles, so
        // it depends on this having run first.
        binding = ActivityFreeCoinsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sending Up through the back dispatcher runs any registered back callbacks, instead of
        // navigating to a declared parent activity.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void initialize(Bundle savedInstanceState, Intent intent) {
        // Runs the base setup before any of this screen's own work.
        super.initialize(savedInstanceState, intent);

        // Initialize the database helper
        OrderDatabase.getInstance(this);

        // Must be assigned before the preference reads below, which go through its preferences
        // field.
        defaultPreferences = PrefManager.getInstance(this, "APP_KA_PREFERENCES");

        OrderService.start(this);

        // Initialize Firebase Auth
        FirebaseAuth auth = FirebaseAuth.getInstance();

        setSupportActionBar(binding.toolbar);
        // Must follow setSupportActionBar, which installs the toolbar as the action bar that this
        // call returns.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing keys fall back to 0 sessions and a null last-rewarded value.
        int sessionCount = defaultPreferences.preferences.getInt("session_count", 0);
        String lastRewarded = defaultPreferences.preferences.getString("last_rewarded", null);

        // app 1
        //game master
        String item1ImgUrl = "https://play-lh.googleusercontent.com/0YwvGW_fXkjWAEF3bztwCv1-tzBrCjLI9OqoDQ-jyy27K8k-vMPC6ugbjLsSBzlloQ=s360";
        // Glide ties the load to this activity's lifecycle and fills the image view
        // asynchronously, so the title and click action below are set without waiting for the
        // download.
        Glide.with(this)
                .asDrawable()
                .load(item1ImgUrl)
                .apply(new RequestOptions())
                .into(binding.app1.image);
        binding.app1.title.setText("Game Master");
        binding.app1.action.setOnClickListener(v-> openGameMasterStore());

        //latte
        String item2ImgUrl = "https://play-lh.googleusercontent.com/mxzembiyhRBHwhIyTwc-apL1Gbf7SVSatoFxqhaFmjXwB279dhN02iBiBnec7lRU5vtr=s360";
        Glide.with(this)
                .asDrawable()
                .load(item2ImgUrl)
                .apply(new RequestOptions())
                .into(binding.app2.image);
        binding.app2.title.setText("Gear for Whatsapp");
        binding.app2.action.setOnClickListener(v-> openLatteStore());

        //Wise notes
        String item3ImgUrl = "https://play-lh.googleusercontent.com/bP6Mpci8oPO47X8gRybJDKghB9fYa_WSHJ5yHl-tS4I1LHdkNm2nXvL7Tz302ulAjBqe=s360";
        // The third image, title and store link go into the app4 tile, and the fourth set below
        // goes into app3.
        Glide.with(this)
                .asDrawable()
                .load(item3ImgUrl)
                .apply(new RequestOptions())
                .into(binding.app4.image);
        binding.app4.title.setText("Wise Notes");
        binding.app4.action.setOnClickListener(v-> openWiseNotesStore());

        //dot
        String item4ImgUrl = "https://play-lh.googleusercontent.com/N14upXgijF0kDYzqNPBscbOv2Lch3O43JKyYbAYnppwU-AWJmDQyQAr5Q1d3CKitX4g=s360";
        Glide.with(this)
                .asDrawable()
                .load(item4ImgUrl)
                .apply(new RequestOptions())
                .into(binding.app3.image);
        binding.app3.title.setText("Safe Dots");
        binding.app3.action.setOnClickListener(v-> openDotStore());

        // video
        String videoDailyImgUrl = "https://conceptdraw.com/a1703c3/p1/preview/640/pict--advertising-board-advertising---" +
                "vector-stencils-library.png--diagram-flowchart-example.png";
        Glide.with(this)
                .asDrawable()
                .load(videoDailyImgUrl)
                .apply(new RequestOptions())
                .into(binding.videoDaily.image);
        binding.videoDaily.title.setText("Watch");
        // The reward label is fixed text, not computed from any stored value.
        binding.videoDaily.action.setText("+ 5");
        binding.videoDaily.action.setOnClickListener((v)->{});

    }

    /**
     * Each store opener builds an ACTION_VIEW intent for a Play Store web link and lets the system
     * pick the handler, such as the store app or a browser.
     */
    private void openWiseNotesStore() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wisenotebook"));
        startActivity(browserIntent);
    }

    /**
     * Same pattern as the opener above, with its own package id in the link.
     */
    private void openGameMasterStore() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=me.example.game.master"));
        startActivity(browserIntent);
    }

    private void openDotStore() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.dot"));
        startActivity(browserIntent);
    }

    private void openLatteStore() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.latte"));
        startActivity(browserIntent);
    }
}
