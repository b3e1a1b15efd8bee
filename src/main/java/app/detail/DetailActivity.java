/*
 * Hosts a detail page. onCreate builds the page's fragment through the abstract
 * createDetailFragment and gives it the launch extras. After recreation, onCreate takes instead
 * the fragment the FragmentManager restored, and showDetailFragment places the fragment in its
 * container. Back press first offers an interstitial. If one is shown, the flag survives state
 * saving and onResume closes the page, while a cancelled ad closes it through
 * TransitionFinishCallback. finishAfterTransition returns the current item and the source fragment
 * name as the result, and pause, restart and destroy are announced on the default EventBus.
 */
package app.detail;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import config.AppBuildConfig;
import app.lifecycle2.BaseGalleryActivity;
import app.media.clean.MediaItem;
import app.selection.PlayerControllerCompanion;
import app.settings2.AppSettings;
import helpers.DbQuery;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

import events.DetailPauseEvent;
import events.DetailRestartEvent;
import events.ToggleEvent;

import gallery.photos.quickpic.album.R;

import wallpaper.NightModeChecker;

import java.lang.ref.WeakReference;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public abstract class DetailActivity extends BaseGalleryActivity {
    /**
     * Set in onCreate; getDetailFragment throws if it is read before that.
     */
    public DetailBaseFragment detailFragment;
    /**
     * Comes from the "args-from-fragment" extra. When it is null, finishAfterTransition cancels
     * the result and skips the shared exit.
     */
    public String fromFragment;
    /**
     * True when onCreate received saved state; a restored page finishes without the shared exit
     * transition.
     */
    public boolean restored;
    /**
     * Set in onSaveInstanceState, cleared in onResume, and sent with ToggleEvent on destroy.
     */
    public boolean stopped;
    /**
     * Whether the back-press interstitial was shown. It is saved under "key-show-interstitial-ad"
     * so that onResume can still close the page after recreation.
     */
    public boolean interstitialShown;

    public final DetailBaseFragment getDetailFragment() {
        DetailBaseFragment detailBaseFragment = this.detailFragment;
        if (detailBaseFragment == null) {
            // Kotlin's intrinsic always throws UninitializedPropertyAccessException, so the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mDetailFragment");
            throw null;
        }
        return detailBaseFragment;
    }

    /**
     * Returns the night-mode state of the shared NightModeChecker. On first use it creates the
     * checker with the theme mode from AppSettings. Otherwise it rebinds the checker's context to
     * this activity through a weak reference, so the singleton does not hold the activity
     * strongly.
     */
    public boolean tryShowAd() {
        NightModeChecker nightModeChecker = NightModeChecker.instance;
        if (nightModeChecker == null) {
            NightModeChecker nightModeChecker2 = new NightModeChecker();
            nightModeChecker2.settings = AppSettings.Companion.getInstance(this);
            nightModeChecker2.themeMode = nightModeChecker2.settings.getThemeMode();
            nightModeChecker2.contextRef = new WeakReference<>(this);
            NightModeChecker.instance = nightModeChecker2;
        } else {
            nightModeChecker.contextRef = new WeakReference<>(this);
        }
        NightModeChecker nightModeChecker3 = NightModeChecker.instance;
        Intrinsics.checkNotNull(nightModeChecker3);
        return nightModeChecker3.isNightMode();
    }

    public final void showDetailFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in select_detail_container, so a second call does
        // not stack pages.
        transaction.replace(R.id.select_detail_container, getDetailFragment(), null);
        // commitAllowingStateLoss also goes through after onSaveInstanceState, where commit would
        // throw; such a change may be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void finishAfterTransition() {
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        Intent intent = new Intent();
        // The result is RESULT_OK (-1) with the item and source fragment only when both are
        // present. For example, a null current item gives RESULT_CANCELED (0) with an empty
        // intent.
        if (!(currentItem == null || this.fromFragment == null)) {
            intent.putExtra("key-result-shared", currentItem);
            if (this.fromFragment != null) {
                intent.putExtra("args-from-fragment", this.fromFragment);
            }
            setResult(-1, intent);
        } else {
            setResult(0, intent);
        }
        // The shared exit runs only for a fresh launch from a fragment. A page with no source
        // fragment, or one rebuilt from saved state, closes at once with no animation.
        if (this.fromFragment != null) {
            if (!this.restored) {
                // Only the page flies back: the fragment hides its bars first.
                getDetailFragment().onPrepareExit();
                super.finishAfterTransition();
                return;
            }
        }
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Receives the night-mode value before super.onCreate and setContentView run.
     */
    public abstract void applyAdState(boolean z10);

    public boolean canShowAd() {
        return tryShowAd();
    }

    @Override
    public final void onBackPressed() {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // showInterstitial reports whether an ad was shown. If it was, the page stays open; it
        // closes later in onResume, or through the callback when the ad is cancelled.
        this.interstitialShown = AdsHelper.getInstance(application).showInterstitial(this, "", true, new TransitionFinishCallback(this));
        if (!this.interstitialShown) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Read first because both applyAdState and setupSystemBars use it.
        boolean nightMode = tryShowAd();
        applyAdState(nightMode);
        super.onCreate(bundle);
        PlayerControllerCompanion companion = PlayerController.FACTORY;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The shared PlayerController observes this activity's lifecycle, so it follows the
        // activity's start, stop and destroy.
        PlayerController playerController = companion.getInstance(applicationContext);
        getLifecycle().addObserver(playerController);
        setContentView(R.layout.activity_detail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.fromFragment = extras.getString("args-from-fragment");
        }
        // The subclass builds the fragment from the extras, which may be null; the same extras
        // then become the fragment's arguments.
        DetailBaseFragment detailBaseFragment = createDetailFragment(extras);
        detailBaseFragment.setArguments(getIntent().getExtras());
        this.detailFragment = detailBaseFragment;
        // On recreation the FragmentManager already holds the old fragment. The last
        // DetailBaseFragment in its list replaces the one just built.
        if (bundle != null) {
            for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DetailBaseFragment) {
                    this.detailFragment = (DetailBaseFragment) fragment;
                }
            }
        }
        int variant = AppBuildConfig.mode;
        // Build modes 4 and 5 pass 0 here, and every other mode passes Integer.MAX_VALUE.
        DbQuery.setupSystemBars(this, nightMode, variant != 5 && variant != 4 ? Integer.MAX_VALUE : 0, systemBarsCallback, false, 0, 24);
        this.restored = bundle != null;
    }

    public abstract DetailBaseFragment createDetailFragment(Bundle bundle);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells listeners which fragment the page came from and whether state had been saved
        // before it went away.
        EventBus.getDefault().post(new ToggleEvent(this.fromFragment, this.stopped));
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBus.getDefault().post(new DetailPauseEvent());
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        EventBus.getDefault().post(new DetailRestartEvent());
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        super.onRestoreInstanceState(bundle);
        // onRestoreInstanceState runs before onResume, so a page whose interstitial was shown
        // before recreation still closes on resume.
        this.interstitialShown = bundle.getBoolean("key-show-interstitial-ad");
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.stopped = false;
        // Coming back from the interstitial shown on back press closes the page.
        if (this.interstitialShown) {
            finishAfterTransition();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("key-show-interstitial-ad", this.interstitialShown);
        // Marks the page as stopped; the next onResume clears it.
        this.stopped = true;
    }
}
