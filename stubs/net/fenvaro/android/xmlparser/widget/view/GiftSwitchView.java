package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's gift icon (net.fenvaro.android.xmlparser library), which no registry
 * serves: an image that would cycle through the promoted apps (giftList, see app.ads.AdUtils).
 * The list stays empty, so it shows only its own image.
 */
public class GiftSwitchView extends AppCompatImageView implements DefaultLifecycleObserver {
    public final List<Object> giftList = new ArrayList<>();
    public int currentIndex;
    public Animation switchAnimation;

    public GiftSwitchView(Context context) {
        super(context);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        clearAnimation();
    }
}
