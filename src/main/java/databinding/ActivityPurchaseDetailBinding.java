/*
 * Holds the purchase detail screen's views. The body describes the goods (icon, image, type, text,
 * total, extra text), a block shows the premium offer (layout, image, icon, text), and the footer
 * holds the purchase button. CoinPackagesAdapter opens this screen with the package identifier as
 * extra "id". The caller supplies all sixteen views.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityPurchaseDetailBinding {
    public final RelativeLayout root;
    public final AppBarLayout appbar;
    public final LinearLayout body;
    public final TextView extraText;
    public final LinearLayout footer;
    public final ImageView goodsIcon;
    public final ImageView goodsImage;
    public final TextView goodsText;
    public final TextView goodsTotal;
    public final TextView goodsTypeText;
    public final TextView offerPremiumText;
    public final ImageView premiumIcon;
    public final ImageView premiumOffer;
    public final RelativeLayout premiumOfferLayout;
    public final MaterialButton purchaseButton;
    public final MaterialToolbar toolbar;

    /**
     * Sixteen positional arguments with runs of the same type: goodsIcon and goodsImage;
     * goodsText, goodsTotal and goodsTypeText; premiumIcon and premiumOffer. A swap inside a run
     * compiles and fills the wrong view.
     */
    public ActivityPurchaseDetailBinding(RelativeLayout root, AppBarLayout appbar, LinearLayout body, TextView extraText,
            LinearLayout footer, ImageView goodsIcon, ImageView goodsImage, TextView goodsText, TextView goodsTotal,
            TextView goodsTypeText, TextView offerPremiumText, ImageView premiumIcon, ImageView premiumOffer,
            RelativeLayout premiumOfferLayout, MaterialButton purchaseButton, MaterialToolbar toolbar) {
        this.root = root;
        this.appbar = appbar;
        this.body = body;
        this.extraText = extraText;
        this.footer = footer;
        this.goodsIcon = goodsIcon;
        this.goodsImage = goodsImage;
        this.goodsText = goodsText;
        this.goodsTotal = goodsTotal;
        this.goodsTypeText = goodsTypeText;
        this.offerPremiumText = offerPremiumText;
        this.premiumIcon = premiumIcon;
        this.premiumOffer = premiumOffer;
        this.premiumOfferLayout = premiumOfferLayout;
        this.purchaseButton = purchaseButton;
        this.toolbar = toolbar;
    }
}
