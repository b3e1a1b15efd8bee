/*
 * Holds the views of one native-ad row in a RecyclerView list, so an adapter can fill them without
 * looking them up again. The constructor finds each of the five views once by resource id and
 * checks that it is not null. It then casts each one to the type its field needs. A missing id
 * throws at construction time, and a view of the wrong class fails its cast.
 */
package app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup nativeAdView;
    public final ConstraintLayout nativeAdContainer;
    public final TextView headlineView;
    public final TextView bodyView;
    public final TextView ctaButton;
    
    /**
     * The layout passed in must contain all five ids. The lookups run in field order, so the first
     * id that is missing stops construction.
     */
    public AdViewHolder(final View view) {
        super(view);
        final View nativeAdViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.native_view);
        Intrinsics.checkNotNullExpressionValue(nativeAdViewRef, "findViewById(...)");
        nativeAdView = (ViewGroup) nativeAdViewRef;
        final View nativeAdContainerRef = view.findViewById(gallery.photos.quickpic.album.R.id.native_container);
        Intrinsics.checkNotNullExpressionValue(nativeAdContainerRef, "findViewById(...)");
        nativeAdContainer = (ConstraintLayout) nativeAdContainerRef;
        final View headlineViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.ads_headline_text_view);
        Intrinsics.checkNotNullExpressionValue(headlineViewRef, "findViewById(...)");
        headlineView = (TextView) headlineViewRef;
        final View bodyViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.ads_body_text_view);
        Intrinsics.checkNotNullExpressionValue(bodyViewRef, "findViewById(...)");
        bodyView = (TextView) bodyViewRef;
        // The field is typed as TextView, so any TextView subclass placed under this id passes the
        // cast.
        final View ctaButtonRef = view.findViewById(gallery.photos.quickpic.album.R.id.ads_call_to_action_button);
        Intrinsics.checkNotNullExpressionValue(ctaButtonRef, "findViewById(...)");
        ctaButton = (TextView) ctaButtonRef;
    }
}
