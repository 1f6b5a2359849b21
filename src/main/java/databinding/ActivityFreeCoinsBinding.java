/*
 * Inflates activity_free_coins and finds the toolbar and five tiles by id, wrapping each tile view
 * in a FreeCoinsTileBinding. The constructor is private, so inflate is the only way to build it;
 * getRoot returns the inflated LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

import me.fenteza.hiketop.R;

public final class ActivityFreeCoinsBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final FreeCoinsTileBinding app1;
    public final FreeCoinsTileBinding app2;
    public final FreeCoinsTileBinding app3;
    public final FreeCoinsTileBinding app4;
    public final FreeCoinsTileBinding videoDaily;

    private ActivityFreeCoinsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        // All five tiles use the same child ids. Each tile binding searches only inside its own
        // container, so the ids do not clash.
        this.app1 = new FreeCoinsTileBinding(rootView.findViewById(R.id.app1));
        this.app2 = new FreeCoinsTileBinding(rootView.findViewById(R.id.app2));
        this.app3 = new FreeCoinsTileBinding(rootView.findViewById(R.id.app3));
        this.app4 = new FreeCoinsTileBinding(rootView.findViewById(R.id.app4));
        this.videoDaily = new FreeCoinsTileBinding(rootView.findViewById(R.id.video_daily));
    }

    public static ActivityFreeCoinsBinding inflate(LayoutInflater inflater) {
        // No parent and not attached, so layout params on the XML root are dropped. The cast needs
        // the layout's root element to be a LinearLayout.
        return new ActivityFreeCoinsBinding((LinearLayout) inflater.inflate(R.layout.activity_free_coins, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
