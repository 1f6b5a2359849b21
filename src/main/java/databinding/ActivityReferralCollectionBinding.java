/*
 * Holds the referral collection screen's views: an avatar and a name, a question text, an accept
 * button and a result layout, under the app bar and toolbar. The caller finds and passes every
 * view, and none is checked for null.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityReferralCollectionBinding {
    public final RelativeLayout rootView;
    public final MaterialButton acceptBtn;
    public final AppBarLayout appbar;
    public final CircleImageView avatar;
    public final TextView name;
    public final TextView question;
    public final LinearLayout result;
    public final MaterialToolbar toolbar;

    /**
     * acceptBtn comes right after rootView, before appbar. name and question are both TextView, so
     * swapping them compiles but shows each in the other's place.
     */
    public ActivityReferralCollectionBinding(RelativeLayout rootView, MaterialButton acceptBtn, AppBarLayout appbar,
            CircleImageView avatar, TextView name, TextView question, LinearLayout result, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.acceptBtn = acceptBtn;
        this.appbar = appbar;
        this.avatar = avatar;
        this.name = name;
        this.question = question;
        this.result = result;
        this.toolbar = toolbar;
    }
}
