package promotion;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;
import android.os.CountDownTimer;

import holder.ItemHolder;

import app.cache2.SparseCache;

import java.util.Iterator;

import loader.AdsLoader;

public final class SplashCountdownTimer extends CountDownTimer {
    /**
     * Set once onTick has ended the splash, so later ticks and onFinish do nothing.
     */
    public boolean finished;
    public final SplashActivity activity;

    public SplashCountdownTimer(SplashActivity activity, long millis) {
        // Ticks every 50 ms for the given duration.
        super(millis, 50L);
        this.finished = false;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        if (this.finished) { return; }
        SplashActivity a = this.activity;
        // Here either isInterstitialAdReady() or isAppOpenAdAvailable() allows an ad to be shown; otherwise the splash closes directly.
        if (SplashActivity.isAdAvailable(a, true)) {
            SplashActivity.showAdAndFinish(a);
        } else {
            a.onSplashFinished();
            a.finish();
        }
    }

    @Override
    public final void onTick(long remaining) {
        if (this.finished) { return; }
        SplashActivity a = this.activity;
        // While isAppOpenAdAvailable() is false, the time check below is reached only if isAppOpenAdLoading() and isInterstitialAdReady() are both false,
        // no loader has a ready entry at 500 in holder 4, isAppOpenAdAvailable() is still false, and ads were
        // requested.
        if (!SplashActivity.isAdAvailable(a, false)) {
            // Only end early while no ad is ready or showing
            boolean noAdReady = false;
            if (!AdsHelper.getInstance(a.getApplication()).isAppOpenAdLoading()
                    && !AdsHelper.getInstance(a.getApplication()).isInterstitialAdReady()) {
                boolean hasReadyAd = false;
                Iterator iterator = AdsHelper.getInstance(a.getApplication()).loaders.iterator();
                while (iterator.hasNext()) {
                    Object holder = ((AdsLoader) iterator.next()).getHolder(4);
                    if (!(holder instanceof SparseCache)) {
                        continue;
                    }
                    ItemHolder entry = (ItemHolder) ((SparseCache) holder).entries.get(500, null);
                    if (entry != null && entry.ready) {
                        hasReadyAd = true;
                        break;
                    }
                }
                if (!hasReadyAd && !AdsHelper.getInstance(a.getApplication()).isAppOpenAdAvailable(a)) {
                    noAdReady = true;
                }
            }
            // Otherwise it keeps waiting, and onFinish ends the splash.
            if (!(noAdReady && a.adLoaded)) {
                return;
            }
        }
        // With splashDelay 500 and resumeDelay 300 from onCreate, the threshold is 200 ms
        // remaining, reached after 300 ms of a 500 ms run.
        if (remaining <= a.splashDelay - a.resumeDelay) {
            // Cancelling also stops onFinish, so the splash ends only once.
            a.countdownTimer.cancel();
            this.finished = true;
            SplashActivity.showAdAndFinish(a);
        }
    }
}
