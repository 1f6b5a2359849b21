/*
 * Holds the members dashboard's views: the toolbar, a greeting text (nameAndHi), the subscription
 * status text and a RecyclerView of benefits. The caller supplies every view; nothing here
 * inflates or looks anything up.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityMembersDashboardBinding {
    public final RelativeLayout root;
    public final AppBarLayout appbar;
    public final RecyclerView benefitsRecycler;
    public final TextView nameAndHi;
    public final TextView subscriptionStatus;
    public final MaterialToolbar toolbar;

    /**
     * nameAndHi and subscriptionStatus are both TextView and positional, so swapped arguments
     * compile and each text lands in the other's place.
     */
    public ActivityMembersDashboardBinding(RelativeLayout root, AppBarLayout appbar, RecyclerView benefitsRecycler,
            TextView nameAndHi, TextView subscriptionStatus, MaterialToolbar toolbar) {
        this.root = root;
        this.appbar = appbar;
        this.benefitsRecycler = benefitsRecycler;
        this.nameAndHi = nameAndHi;
        this.subscriptionStatus = subscriptionStatus;
        this.toolbar = toolbar;
    }
}
