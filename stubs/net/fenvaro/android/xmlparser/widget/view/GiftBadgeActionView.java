package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/**
 * Stand-in for the maker's gift toolbar button (net.fenvaro.android.xmlparser library), which no
 * registry serves: an image tinted with the gift colour.
 */
public class GiftBadgeActionView extends AppCompatImageView {
    public GiftBadgeActionView(Context context) {
        super(context);
    }

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGiftColor(int color) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color));
    }
}
