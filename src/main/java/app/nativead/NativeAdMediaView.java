/*
 * Keeps a native ad's media content and image scale type and applies each once its counterpart is
 * attached. A scale type set before bindNativeAd is remembered through scaleTypeSet and sent
 * through o0 on the bound view's C field during binding; one set after binding is sent at once.
 * Media content is stored and, when a DelayedRunnable is present, passed to its ad view straight
 * away. RemoteExceptions from o0 are logged, not rethrown.
 */
package app.nativead;

import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.adlog.AdLog;

import app.admob.MediaContent;

import app.dynamic.ScaleTypeWrapper;

import app.util.TargetAdapter;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.rg_2;

public final class NativeAdMediaView extends FrameLayout {
    /**
     * Set by setImageScaleType so bindNativeAd knows to reapply the stored scale type.
     */
    public boolean scaleTypeSet;

    public DelayedRunnable delayed;

    public boolean hasMediaContent;
    public TargetAdapter adapter;
    public MediaContent mediaContent;
    public ImageView.ScaleType scaleType;

    /**
     * Binds a {@link NativeAdView} to the {@link NativeAdMediaView}.
     */
    public final synchronized void bindNativeAd(TargetAdapter adapter) {
        this.adapter = adapter;
        // Nothing is sent unless a scale type was set and both it and the view's C field are
        // non-null.
        if (scaleTypeSet) {
            final ImageView.ScaleType scaleType = this.scaleType;
            // adapter.target is cast to NativeAdView, so any other target type throws
            // ClassCastException.
            final NativeAdView mt = (NativeAdView) adapter.target;
            rg_2 v = mt.C;
            if (v != null && scaleType != null) {
                try {
                    v.o0(new ScaleTypeWrapper(scaleType));
                } catch (RemoteException ex) {
                    AdLog.error("Unable to call setMediaViewImageScaleType on delegate", ex);
                }
            }
        }
    }

    public MediaContent getMediaContent() {
        return this.mediaContent;
    }

    /**
     * If the native ad's media content is a high-resolution image, this description of how the image
     * should be scaled in this view will be used.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleTypeSet = true;
        this.scaleType = scaleType;
        // Without a bound adapter the value is only stored, to be applied by bindNativeAd later.
        final TargetAdapter adapter = this.adapter;
        if (adapter != null) {
            final NativeAdView mt = (NativeAdView) adapter.target;
            rg_2 v = mt.C;
            // A null scale type is still recorded with scaleTypeSet true, but it is never sent.
            if (v == null || scaleType == null) {
                return;
            }
            try {
                v.o0(new ScaleTypeWrapper(scaleType));
            } catch (RemoteException ex) {
                AdLog.error("Unable to call setMediaViewImageScaleType on delegate", ex);
            }
        }
    }

    public void setMediaContent(MediaContent media) {
        this.hasMediaContent = true;
        this.mediaContent = media;
        // Without a DelayedRunnable the content is only stored, readable through getMediaContent.
        final DelayedRunnable delayed = this.delayed;
        if (delayed != null) {
            NativeAdView view = (NativeAdView) delayed.adView;
            view.b(media);
        }
    }

    protected NativeAdMediaView() {
        super(null);
    }
}
