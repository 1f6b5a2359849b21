/*
 * Catches requests for a new window and hands the link under the last touch to whatever app
 * handles ACTION_VIEW for it.
 */
package membercallbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import me.fenteza.hiketop.ui.activities.payments.membership.MemberActivity;

/**
 * Opens links the page wants in a new window in the browser.
 */
public final class MemberWebChromeClient extends WebChromeClient {
    private final MemberActivity activity;

    public MemberWebChromeClient(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The hit-test extra holds the URL when a link was touched; when it is null, nothing
        // opens.
        String url = view.getHitTestResult().getExtra();
        if (url != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning false tells the WebView that no window was created, so it opens nothing
        // itself.
        return false;
    }
}
