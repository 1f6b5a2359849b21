/*
 * A fixed holder of the coins screen's views: the app bar and toolbar, the coin count text, the
 * free-coins button and the package list. There is no inflate method, so the caller inflates the
 * layout and finds each view.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityCoinsBinding {
    public final RelativeLayout root;
    public final AppBarLayout appbar;
    public final TextView coinsCountText;
    public final MaterialButton freeCoinsButton;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are positional and several share a type, so swapping two views of the same type
     * still compiles but connects them wrongly.
     */
    public ActivityCoinsBinding(RelativeLayout root, AppBarLayout appbar, TextView coinsCountText,
            MaterialButton freeCoinsButton, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.appbar = appbar;
        this.coinsCountText = coinsCountText;
        this.freeCoinsButton = freeCoinsButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
