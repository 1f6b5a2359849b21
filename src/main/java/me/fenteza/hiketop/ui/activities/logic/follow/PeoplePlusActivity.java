/*
 * Inflates the people-boost screen layout, confirms that every required child view is present, and
 * wraps them in a PeoplePlusBinding whose root is handed back to BaseActivity as the content view.
 * The first view found missing stops the lookups and raises an exception naming its resource ID.
 * The lifecycle overrides only pass through to BaseActivity, so the screen adds no behaviour
 * beyond building the binding.
 */
package me.fenteza.hiketop.ui.activities.logic.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.fenteza.hiketop.R;
import me.fenteza.hiketop.ui.activities.BaseActivity;

import databinding.PeoplePlusBinding;

public class PeoplePlusActivity extends BaseActivity {
    /**
     * Assigned only by inflateContentView after every lookup succeeds, and stays null until then.
     */
    public PeoplePlusBinding binding;

    @Override
    public View inflateContentView() {
        // Inflated with no parent and attachToRoot false, so the layout's root comes back
        // unattached and is later cast to the RelativeLayout the binding expects.
        View view = getLayoutInflater().inflate(R.layout.activity_people_plus, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int id = R.id.appbar;
        // Each lookup sits inside the previous non-null check, so the first missing view leaves id
        // pointing at itself and falls through to the exception below.
        AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        if (appbar != null) {
            id = R.id.coins_available;
            TextView coinsAvailable = (TextView) view.findViewById(R.id.coins_available);
            if (coinsAvailable != null) {
                id = R.id.continue_button;
                MaterialButton continueButton = (MaterialButton) view.findViewById(R.id.continue_button);
                if (continueButton != null) {
                    id = R.id.decrement_button;
                    FloatingActionButton decrementButton = (FloatingActionButton) view.findViewById(R.id.decrement_button);
                    if (decrementButton != null) {
                        id = R.id.increment_button;
                        FloatingActionButton incrementButton = (FloatingActionButton) view.findViewById(R.id.increment_button);
                        if (incrementButton != null) {
                            id = R.id.increment_layout;
                            LinearLayout incrementLayout = (LinearLayout) view.findViewById(R.id.increment_layout);
                            if (incrementLayout != null) {
                                id = R.id.people_boost;
                                MaterialCardView peopleBoost = (MaterialCardView) view.findViewById(R.id.people_boost);
                                if (peopleBoost != null) {
                                    id = R.id.selected_instagram_profile;
                                    ImageView selectedInstagramProfile = (ImageView) view.findViewById(R.id.selected_instagram_profile);
                                    if (selectedInstagramProfile != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.value_text;
                                            TextView valueText = (TextView) view.findViewById(R.id.value_text);
                                            if (valueText != null) {
                                                // The cast assumes the layout root is a
                                                // RelativeLayout, and the argument order must match
                                                // the PeoplePlusBinding constructor's parameter
                                                // order.
                                                binding = new PeoplePlusBinding((RelativeLayout) view, appbar,
                                                        coinsAvailable, continueButton, decrementButton, incrementButton,
                                                        incrementLayout, peopleBoost, selectedInstagramProfile, toolbar,
                                                        valueText);
                                                return binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the toolbar is absent, id was last set to R.id.toolbar, so the message
        // carries that view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates, and no screen-specific state is set up here.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize(Bundle savedInstanceState, Intent intent) {
        // Only delegates; the binding is not read here.
        super.initialize(savedInstanceState, intent);
    }



}
