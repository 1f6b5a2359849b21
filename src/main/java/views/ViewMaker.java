/*
 * Dialog helper that loads the app's remote config defaults when it is constructed and builds the
 * update dialog from a shared custom layout. showUpdateDialog inflates dialog_default, shows it at
 * once, then fills the title, the message and the two buttons. The yes button opens the store page
 * for this package; the no button dismisses the dialog. The static helpers take the dialog and the
 * clicked view so they can serve as click handlers, but they never use the view.
 */
package views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.main.MainActivity;

import prefs.PrefManager;

import utils.AppUtils;

/**
 * Builds the app's dialogs from the remote config; its defaults are the app's own (res/xml).
 */
public class ViewMaker {
    /**
     * Copied from AppUtils when the object is created, so AppUtils.attach must have run first, or
     * this field is null.
     */
    public final PrefManager prefs = AppUtils.prefs;
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public ViewMaker() {
        // setDefaultsAsync returns before the defaults are applied, so a read right after
        // construction may not see them yet.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * Asks the user to update; the update button opens the app's store page.
     */
    public void showUpdateDialog(Activity activity, LayoutInflater layoutInflater, boolean cancelable) {
        View dialogView = layoutInflater.inflate(R.layout.dialog_default, null);
        // show() returns the dialog, which the no button below needs to dismiss it. The texts are
        // set after showing; they still appear because these views belong to the shown dialog.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setView(dialogView).setCancelable(cancelable).show();
        ((TextView) dialogView.findViewById(R.id.alertTitle)).setText("Update available");
        ((TextView) dialogView.findViewById(R.id.alertMessage)).setText("A new version of the app is out. Update to keep every feature working.");
        MaterialButton updateButton = dialogView.findViewById(R.id.button_yes);
        updateButton.setText("Update");
        // The update button does not dismiss the dialog, so it stays open under the store page.
        updateButton.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))));
        dialogView.findViewById(R.id.button_no).setOnClickListener(v -> dismissDialog(dialog, v));
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the welcome dialog and points the user at the coin balance.
     */
    public static void onWelcomeAccepted(MainActivity activity, ViewMaker viewMaker, AlertDialog dialog, View view) {
        dialog.dismiss();
        // The tooltip is anchored, by view id, to the coin counter on the main screen.
        MainActivity.showTooltip(activity, R.id.coin_realtime_count_button, "Your coins: tap to get more");
    }
}
