/*
 * Holds the onboarding screen's root layout, a FrameLayout container and a TextView named zzzp,
 * all passed in by the caller.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class OnBoardingBinding {
    public final RelativeLayout root;
    public final FrameLayout fragmentContainer;
    public final TextView zzzp;

    public OnBoardingBinding(RelativeLayout root, FrameLayout fragmentContainer, TextView zzzp) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.zzzp = zzzp;
    }
}
