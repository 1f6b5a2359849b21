// Stands in for Firebase Dynamic Links (not served): short links are kept in memory and resolve back
// to the long links they were built from.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /** Short link -> the long link it stands for. */
    final Map<String, Uri> shortLinks = new ConcurrentHashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /**
     * The deep link an intent opens: link data in its extras (here the deep link itself), or its
     * data, a short or long dynamic link. An intent with neither gives null; any other link fails.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        String data = intent == null ? null : intent.getStringExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        if (data != null) return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(data)));
        Uri link = intent == null ? null : intent.getData();
        if (link == null) return Tasks.forResult(null);
        Uri longLink = shortLinks.getOrDefault(link.toString(), link);
        String deepLink = longLink.isHierarchical() ? longLink.getQueryParameter("link") : null;
        if (deepLink == null) return Tasks.forException(new IllegalArgumentException("Not a dynamic link: " + link));
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(deepLink)));
    }
}
