/*
 * Holds the main screen's views: the app bar with the app icon, the coin count button, the premium
 * icon, the ViewPager and the bottom navigation. MainActivityCallback writes the live coin balance
 * into coinRealtimeCountButton through the activity's binding field.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding {
    public final RelativeLayout rootView;
    public final CircleImageView appIcon;
    public final RelativeLayout appbar;
    public final BottomNavigationView bottomNavigation;
    public final MaterialButton coinRealtimeCountButton;
    public final CircleImageView premiumMemberBuy;
    public final ViewPager viewPager;

    /**
     * appIcon and premiumMemberBuy are both CircleImageView, and rootView and appbar are both
     * RelativeLayout. Swapping either pair in a call still compiles but connects the wrong views.
     */
    public ActivityMainBinding(RelativeLayout rootView, CircleImageView appIcon, RelativeLayout appbar,
            BottomNavigationView bottomNavigation, MaterialButton coinRealtimeCountButton,
            CircleImageView premiumMemberBuy, ViewPager viewPager) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appbar = appbar;
        this.bottomNavigation = bottomNavigation;
        this.coinRealtimeCountButton = coinRealtimeCountButton;
        this.premiumMemberBuy = premiumMemberBuy;
        this.viewPager = viewPager;
    }
}
