/*
 * Accepts a broadcast in onReceive and returns at once, without reading the intent or context.
 */
package me.fenteza.hiketop.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
