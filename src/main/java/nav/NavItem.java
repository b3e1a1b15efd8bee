package nav;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * One tab of Gallery2HomeBottomNavigation: its static icon, the Lottie view that plays the "up to
 * top" animations, and its label. active is set while the tab is the selected one, selected while
 * it is in its "up to top" state.
 */
public final class NavItem {
    public final ImageView icon;
    public final LottieAnimationView lottieView;
    public final String toTopAnim;
    public final String fromTopAnim;
    public final TextView label;
    public final int labelText;
    public boolean active;
    public boolean selected;

    public NavItem(ImageView icon, LottieAnimationView lottieView, String toTopAnim, String fromTopAnim, TextView label, int labelText) {
        this.icon = icon;
        this.lottieView = lottieView;
        this.toTopAnim = toTopAnim;
        this.fromTopAnim = fromTopAnim;
        this.label = label;
        this.labelText = labelText;
    }
}
