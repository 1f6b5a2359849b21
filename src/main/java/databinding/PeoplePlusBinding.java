/*
 * Holds the followers screen's views: the available-coins text, the selected Instagram profile
 * image, a boost card, a counter row where increment and decrement buttons sit around a value
 * text, and a continue button, under the app bar and toolbar. It keeps no state or listeners of
 * its own; it only exposes the views.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PeoplePlusBinding {
    public final RelativeLayout root;
    public final AppBarLayout appbar;
    public final TextView coinsAvailable;
    public final MaterialButton continueButton;
    public final FloatingActionButton decrementButton;
    public final FloatingActionButton incrementButton;
    public final LinearLayout incrementLayout;
    public final MaterialCardView peopleBoost;
    public final ImageView selectedInstagramProfile;
    public final MaterialToolbar toolbar;
    public final TextView valueText;

    /**
     * Eleven positional arguments. decrementButton comes before incrementButton and both are
     * FloatingActionButton, and coinsAvailable and valueText are both TextView. Swapping either
     * pair compiles, but the counter then moves the wrong way or its text shows in the wrong view.
     */
    public PeoplePlusBinding(RelativeLayout root, AppBarLayout appbar, TextView coinsAvailable,
            MaterialButton continueButton, FloatingActionButton decrementButton,
            FloatingActionButton incrementButton, LinearLayout incrementLayout, MaterialCardView peopleBoost,
            ImageView selectedInstagramProfile, MaterialToolbar toolbar, TextView valueText) {
        this.root = root;
        this.appbar = appbar;
        this.coinsAvailable = coinsAvailable;
        this.continueButton = continueButton;
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.incrementLayout = incrementLayout;
        this.peopleBoost = peopleBoost;
        this.selectedInstagramProfile = selectedInstagramProfile;
        this.toolbar = toolbar;
        this.valueText = valueText;
    }
}
