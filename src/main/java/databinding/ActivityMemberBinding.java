/*
 * Holds the membership screen's views: the app bar and toolbar, a WebView, and a footer with the
 * start-membership button. There is no inflate method, so the caller finds each view and passes it
 * in.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityMemberBinding {
    public final RelativeLayout root;
    public final AppBarLayout appbar;
    public final MaterialButton buttonStartMembership;
    public final LinearLayout footer;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    /**
     * Public final fields with no null checks, so a view missing from the layout shows up only
     * when a caller uses it.
     */
    public ActivityMemberBinding(RelativeLayout root, AppBarLayout appbar, MaterialButton buttonStartMembership,
            LinearLayout footer, MaterialToolbar toolbar, WebView webView) {
        this.root = root;
        this.appbar = appbar;
        this.buttonStartMembership = buttonStartMembership;
        this.footer = footer;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
