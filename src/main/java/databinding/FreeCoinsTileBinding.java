/*
 * Finds a tile's image, title and action button inside the given root view. The constructor is
 * package-private, so ActivityFreeCoinsBinding builds the tiles.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import me.fenteza.hiketop.R;

/**
 * One tile of the free-coins screen (layout free_coins_tile).
 */
public final class FreeCoinsTileBinding {
    public final ImageView image;
    public final TextView title;
    public final MaterialButton action;

    /**
     * A missing id leaves its field null.
     */
    FreeCoinsTileBinding(View root) {
        this.image = root.findViewById(R.id.image);
        this.title = root.findViewById(R.id.title);
        this.action = root.findViewById(R.id.action);
    }
}
