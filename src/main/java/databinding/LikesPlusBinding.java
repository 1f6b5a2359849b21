/*
 * Holds the likes screen's views: the app bar, the toolbar and a FrameLayout named
 * fragmentContainer.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class LikesPlusBinding {
    public final RelativeLayout root;
    public final AppBarLayout appbar;
    public final FrameLayout fragmentContainer;
    public final MaterialToolbar toolbar;

    /**
     * All four views come in already found. The binding neither inflates nor checks them, and its
     * fields cannot be reassigned.
     */
    public LikesPlusBinding(RelativeLayout root, AppBarLayout appbar, FrameLayout fragmentContainer,
            MaterialToolbar toolbar) {
        this.root = root;
        this.appbar = appbar;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
