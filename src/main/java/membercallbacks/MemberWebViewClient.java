/*
 * Passes load errors of the page itself to the activity as a notice, leaving navigation to the
 * WebViewClient defaults.
 */
package membercallbacks;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.fenteza.hiketop.ui.activities.payments.membership.MemberActivity;

/**
 * Keeps the membership page in the WebView and reports when it fails to load.
 */
public final class MemberWebViewClient extends WebViewClient {
    private final MemberActivity activity;

    public MemberWebViewClient(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the main frame is reported; failed images, scripts and other subresources are
        // ignored.
        if (request.isForMainFrame()) MemberActivity.showNotice(activity, error.getDescription().toString());
    }
}
