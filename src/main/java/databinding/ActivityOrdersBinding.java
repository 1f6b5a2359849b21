/*
 * Holds the orders screen's views: the app bar, the toolbar and the pull-to-refresh list. The
 * adapter and layout manager are set on that RecyclerViewOnSteroids. The root stays private and is
 * read through getRoot.
 */
package databinding;

import android.widget.RelativeLayout;

import com.fenteza.libraries.steroids.RecyclerViewOnSteroids;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityOrdersBinding {
    private final RelativeLayout rootView;
    public final AppBarLayout appbar;
    public final RecyclerViewOnSteroids steroids;
    public final MaterialToolbar toolbar;

    public ActivityOrdersBinding(RelativeLayout rootView, AppBarLayout appbar, RecyclerViewOnSteroids steroids,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.steroids = steroids;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
