/*
 * Holds the order detail screen's views: texts for the order id, post id, type and timestamp, a
 * completed/maximum text with a progress bar, a status text with a completion image and a state
 * progress bar, and a premium support button. OrdersAdapter opens this screen with id, state,
 * count and max extras that these views can show.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityOrderDetailBinding {
    public final RelativeLayout rootView;
    public final AppBarLayout appbar;
    public final ImageView completeState;
    public final TextView orderId;
    public final ProgressBar orderProgress;
    public final TextView orderStats;
    public final TextView postId;
    public final MaterialButton premiumSupport;
    public final ProgressBar progressState;
    public final TextView statusText;
    public final TextView timestamp;
    public final MaterialToolbar toolbar;
    public final TextView type;

    /**
     * Thirteen positional arguments with runs of the same type. Callers must keep this exact
     * order, for example orderProgress before orderStats and progressState before statusText, or
     * text and bars land in the wrong places.
     */
    public ActivityOrderDetailBinding(RelativeLayout rootView, AppBarLayout appbar, ImageView completeState,
            TextView orderId, ProgressBar orderProgress, TextView orderStats, TextView postId,
            MaterialButton premiumSupport, ProgressBar progressState, TextView statusText, TextView timestamp,
            MaterialToolbar toolbar, TextView type) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.completeState = completeState;
        this.orderId = orderId;
        this.orderProgress = orderProgress;
        this.orderStats = orderStats;
        this.postId = postId;
        this.premiumSupport = premiumSupport;
        this.progressState = progressState;
        this.statusText = statusText;
        this.timestamp = timestamp;
        this.toolbar = toolbar;
        this.type = type;
    }
}
