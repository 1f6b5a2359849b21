/*
 * Builds the order screen from its arguments and keeps the chosen like count in quantity. One
 * showQuantity runnable redraws count and price after each change. Placing an order checks the
 * price against the coins argument. The hosting activity, as ConfirmListener, then asks for
 * confirmation, and the positive button calls it as OrderListener with the count and price.
 */
package likes;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import listeners.ConfirmListener;
import listeners.OrderListener;
import me.fenteza.hiketop.R;

/**
 * The picked post (arguments image_url, is_video) and the balance (coins): the user picks how many
 * likes, in steps of 50, and places the order once confirmed. An order above the balance is refused.
 */
public class LikesFragment extends Fragment {
    private static final int STEP = 50;
    private static final int COINS_PER_LIKE = 2;

    /**
     * Starts at one step and never drops below it, so the smallest order is 50 likes for 100
     * coins.
     */
    private int quantity = STEP;

    public LikesFragment() {
        super(R.layout.fragment_likes);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing coins argument reads as 0, so every order is refused, since even the smallest
        // costs 100.
        int coins = args.getInt("coins");
        Glide.with(this).load(args.getString("image_url")).into((ImageView) view.findViewById(R.id.post_image));
        view.findViewById(R.id.video_badge).setVisibility(args.getBoolean("is_video") ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.coins_available)).setText(String.valueOf(coins));
        TextView valueText = view.findViewById(R.id.value_text);
        TextView costText = view.findViewById(R.id.cost_text);
        // Shared by both buttons so count and price always change together; for example, 150 likes
        // shows 300 coins.
        Runnable showQuantity = () -> {
            valueText.setText(String.valueOf(quantity));
            costText.setText(quantity * COINS_PER_LIKE + " coins");
        };
        showQuantity.run();
        view.findViewById(R.id.increment_button).setOnClickListener(v -> {
            quantity += STEP;
            showQuantity.run();
        });
        view.findViewById(R.id.decrement_button).setOnClickListener(v -> {
            // Clamped at STEP: from 50, a decrement stays at 50. Incrementing has no upper bound.
            quantity = Math.max(STEP, quantity - STEP);
            showQuantity.run();
        });
        view.findViewById(R.id.place_order).setOnClickListener(v -> {
            int cost = quantity * COINS_PER_LIKE;
            ConfirmListener confirmListener = (ConfirmListener) requireActivity();
            // Checked before any dialog: with 250 coins, 150 likes costing 300 is refused.
            if (cost > coins) {
                confirmListener.showSnackbar("Not enough coins");
            } else {
                // Both casts need the host activity to implement ConfirmListener and
                // OrderListener; the confirm tag is 1 and the negative button gets no action.
                confirmListener.showConfirmDialog(1,
                        (dialog, which) -> ((OrderListener) requireActivity()).placeOrder(quantity, cost), null);
            }
        });
    }
}
