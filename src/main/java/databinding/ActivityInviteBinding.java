/*
 * Holds the invite screen's views: the toolbar, the text box holding the referral link and four
 * share-option buttons. inflate builds the layout without a parent and finds each view by id. The
 * public constructor also accepts views found elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import me.fenteza.hiketop.R;

public final class ActivityInviteBinding {
    public final RelativeLayout root;
    public final MaterialToolbar toolbar;
    public final TextView referralLinkBox;
    public final MaterialButton optionSms;
    public final MaterialButton optionMore;
    public final MaterialButton optionWhatsapp;
    public final MaterialButton optionFacebook;

    public ActivityInviteBinding(RelativeLayout root, MaterialToolbar toolbar, TextView referralLinkBox,
            MaterialButton optionSms, MaterialButton optionMore, MaterialButton optionWhatsapp,
            MaterialButton optionFacebook) {
        this.root = root;
        this.toolbar = toolbar;
        this.referralLinkBox = referralLinkBox;
        this.optionSms = optionSms;
        this.optionMore = optionMore;
        this.optionWhatsapp = optionWhatsapp;
        this.optionFacebook = optionFacebook;
    }

    public static ActivityInviteBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the XML root's layout params are dropped. The cast needs the
        // root element to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_invite, null, false);
        // Arguments follow the constructor's order, not the layout's. An id missing from the
        // layout gives null, which is stored in its final field unchecked.
        return new ActivityInviteBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.referral_link_box),
                root.findViewById(R.id.option_sms), root.findViewById(R.id.option_more),
                root.findViewById(R.id.option_whatsapp), root.findViewById(R.id.option_facebook));
    }
}
