/*
 * Hosts the home screen. onCreate styles the window edge to edge, places HomeFragment, registers
 * the launcher that opens the detail viewer, adds the back callback, runs the one-time ad and
 * update setup kept in AdUtils statics, and starts a coroutine that collects home state. Results
 * from other activities are rebroadcast on EventBus, and items returned on reenter are posted as
 * events or emitted to the view model. onDestroy saves counters and clears the AdUtils flags, so
 * the next creation repeats the setup.
 */
package gallery.photos.quickpic.album.ui.home;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.IntentCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import app.adinit.AdInitListener;
import app.ads.AdController;
import ads.AdsConfig;
import app.ads.consent.ConsentStarter;
import app.ads.consent.ErrorForwarder;
import app.ads.flow.ConsentCallback;
import com.google.android.ump.ConsentRequestParameters;
import app.detail3.SavedStateRegistryProvider;
import app.detail3.ViewModelStoreProvider;
import events.ActivityReenterEvent;
import events.HomeActivityResultEvent;
import org.greenrobot.eventbus.EventBus;
import app.home.HomeFragment;
import app.home.HomeStateCollector;
import app.util.TargetAdapter;
import app.app.lifecycle.ActivityRecreateTask;
import app.lock.LockHost;
import app.media.clean.MediaItem;
import app.media.detail.BaseHiltActivity;
import app.media.detail.SharedDetailParameters;
import app.media.detail.VisualMediaDetailContract;
import app.ads.AdUtils;
import kotlin.jvm.internal.Ref.BooleanRef;
import promo.PromotionUtils;
import androidx.activity.result.ActivityResultCallback;
import app.settings2.AppSettings;
import config.AdsConfigProvider;
import app.util.ResultKt;
import app.util2.EmitItemCoroutine;
import app.util2.ShowMenuEvent;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.bumptech.glide.Glide;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import wallpaper.NightModeChecker;

public final class HomeV2Activity extends BaseHiltActivity implements LockHost {
    public static final int NO_VALUE = 0;
    /**
     * Registered in onCreate with VisualMediaDetailContract; onSelectionChanged opens the viewer
     * with it, so it is null before onCreate.
     */
    public ActivityResultLauncher permissionLauncher;
    public AdController adController;
    /** Numbers the keys of the result launchers this activity registers. */
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    /**
     * The model is built on the first getValue, from the three providers made in the constructor.
     */
    public final ViewModelLazy<UiStateViewModel> viewModel;
    /**
     * Created with the activity but added to the back dispatcher only in onCreate.
     */
    public final HomeBackCallback backPressCallback;

    public HomeV2Activity() {
        super(1);
        ViewModelStoreProvider delegate =
                new ViewModelStoreProvider(this, 10);
        ViewModelStoreProvider lambda =
                new ViewModelStoreProvider(this, 11);
        SavedStateRegistryProvider t1 =
                new SavedStateRegistryProvider(this, 5);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UiStateViewModel.class), lambda, delegate, t1);
        this.backPressCallback = new HomeBackCallback(this);
    }

    /**
     * Throws an uninitialized-property exception while adController is null. onCreate, onResume,
     * onDestroy and onWindowFocusChanged call it and drop the result, so those calls only assert
     * that it has been assigned.
     */
    public AdController getAdController() {
        AdController controller = this.adController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adController");
            throw null;
        } else {
            return controller;
        }
    }

    @Override
    public String getPassword() {
        // Read from AppSettings on every call, with nothing cached here.
        return AppSettings.Companion.getInstance(this).getPassword();
    }

    @Override
    public boolean isSecureScreen() {
        return false;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result, or missing data, is ignored.
        if (resultCode == -1 && data != null) {
            // The grid viewer (DetailActivity) returns its item for the grid inside home that opened it.
            data.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem shownItem = IntentCompat.getParcelableExtra(data, "key-result-shared", MediaItem.class);
            if (shownItem != null) {
                // The fragment argument may be null and is carried in the event unchanged.
                EventBus.getDefault().post(new ActivityReenterEvent(shownItem, data.getStringExtra("args-from-fragment")));
            }
            MediaItem sharedElement = null;

            // Any exception while reading leaves sharedElement null, so nothing is emitted; the
            // two extras are read independently, so an intent may carry either, both or neither.
            try {
                sharedElement =
                        (MediaItem) IntentCompat.getParcelableExtra(data, "extra_shared_media_item", MediaItem.class);
            } catch (Exception ignored) {}

            if (sharedElement != null) {
                // The emit runs in viewModelScope, tied to the view model, which outlives a
                // configuration change of this activity.
                UiStateViewModel viewModel =
                        (UiStateViewModel) this.viewModel.getValue();
                // Context and start keep launch's defaults.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new EmitItemCoroutine(viewModel, sharedElement, null)
                );
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomeActivityResultEvent event =
                new HomeActivityResultEvent(requestCode, resultCode, data);
        // Every result is posted whatever its request code, and data may be null; subscribers must
        // filter on requestCode.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reuse the shared theme checker or create it for this activity
        NightModeChecker current = NightModeChecker.instance;
        // Created once with the theme mode from AppSettings; otherwise only its weakly held
        // context moves to this activity.
        if (current == null) {
            NightModeChecker created = new NightModeChecker();
            created.themeMode = (created.settings = AppSettings.Companion.getInstance(this)).getThemeMode();
            created.contextRef = new WeakReference<>(this);
            NightModeChecker.instance = created;
        } else {
            current.contextRef = new WeakReference<>(this);
        }
        NightModeChecker checker = NightModeChecker.instance;
        Intrinsics.checkNotNull(checker);
        boolean nightMode = checker.isNightMode();
        // The dark style must be set before super.onCreate so the views created there use it; in
        // day mode the declared theme stays.
        if (nightMode) {
            setTheme(R.style.CGallery_Home_Dark);
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            // Content is laid out behind the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        Window target = getWindow();
        View decor = getWindow().getDecorView();
        TargetAdapter adapter =
                new TargetAdapter(decor);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsControllerCompat transitions;
        if (sdkInt >= 30) {
            transitions = new WindowInsetsControllerCompat(target, decor);
        } else if (sdkInt >= 26) {
            transitions = new WindowInsetsControllerCompat(target, decor);
        } else {
            transitions = new WindowInsetsControllerCompat(target, decor);
        }

        int[] attrs = new int[]{R.attr.systemBarBg};
        TypedArray typedArray =
                obtainStyledAttributes(attrs);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        // The second argument is the fallback color when the theme does not define systemBarBg.
        int color = typedArray.getColor(0, -65281);
        typedArray.recycle();
        getWindow().setNavigationBarColor(color);
        getWindow().setStatusBarColor(color);
        // In day mode the bars get dark icons for a light background; in night mode, light icons.
        boolean light = !nightMode;
        transitions.setAppearanceLightStatusBars(light);
        transitions.setAppearanceLightNavigationBars(light);
        int orientation = getResources().getConfiguration().orientation;
        // Orientation 2 is landscape; only there is the bar behavior changed.
        if (orientation == 2) {
            transitions.setSystemBarsBehavior(1);
        }
        boolean attachToRoot = false;
        // The root must be a FrameLayout, or the cast below throws.
        View root = getLayoutInflater().inflate(R.layout.activity_home_v2, null, attachToRoot);
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            FrameLayout content = (FrameLayout)root;
            setContentView(content);
            // Only on first creation: after recreation the fragment manager restores HomeFragment,
            // and replacing it would discard its state. commitNow attaches it before onCreate goes
            // on.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                FragmentTransaction tx =
                        fm.beginTransaction();
                HomeFragment fragment = new HomeFragment();
                tx.replace(R.id.home_layout, fragment, null);
                tx.commitNow();
            }

            VisualMediaDetailContract contract =
                    new VisualMediaDetailContract();
            // Results returned through this launcher are discarded.
            ActivityResultCallback callback = result -> { };
            // getAndIncrement gives each registration its own key, the first being
            // "activity_rq#0". Registering with a lifecycle owner must happen before it reaches
            // STARTED, which is why this is done in onCreate.
            String tag = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
            ActivityResultLauncher launcher = getActivityResultRegistry().register(
                    tag,
                    this,
                    contract,
                    callback
            );
            permissionLauncher = launcher;
            // Added once, below the pages' callbacks: tied to the lifecycle, it would be added again
            // after theirs at each start and take Back from a selection.
            getOnBackPressedDispatcher().addCallback(backPressCallback);
            getAdController();
            boolean isInit = AdUtils.initialized;
            // Runs once per activity lifetime, since onDestroy resets initialized. A recreation,
            // for example on rotation, runs it again and raises the stored count again.
            if (!isInit) {
                AdUtils.sharedPrefs =
                        PreferenceManager.getDefaultSharedPreferences(this);
                AdUtils.rateCount = 0;
                SharedPreferences prefs = AdUtils.sharedPrefs;
                String key = "rate_dialog_showed_count";
                // For example, a stored 4 becomes 5.
                long count = prefs.getLong(key, 0L) + 1L;
                SharedPreferences.Editor editor = AdUtils.sharedPrefs.edit();
                editor.putLong(key, count).apply();
                // For EU users the code comes from the default locale: the lower-case code if
                // target_country lists it, else "eu" if eu_country lists the upper-case code, else
                // empty. With locale country "FR", "fr" wins when target_country has it.
                if (ResultKt.isEuUser(this)) {
                    ArrayList list =
                            new ArrayList(Arrays.asList(getResources().getStringArray(R.array.eu_country)));
                    String country = Locale.getDefault().getCountry();
                    ArrayList targetList = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.target_country)));
                    String lowerCountry = country.toLowerCase();
                    String resolved = "";
                    if (targetList.contains(lowerCountry)) {
                        resolved = country.toLowerCase();
                    } else if (list.contains(country.toUpperCase())) {
                        resolved = "eu";
                    }
                    AdUtils.countryCode = resolved;
                    // A code "fr" becomes "/fr" and the path "V3/fr/PhotoAppList.xml"; an empty
                    // code gives "V3/PhotoAppList.xml".
                    if (!TextUtils.isEmpty(AdUtils.countryCode)) {
                        AdUtils.countryCode = "/" + AdUtils.countryCode;
                        AdUtils.appListPath = new StringBuilder("V3").append(
                                AdUtils.countryCode).append("/PhotoAppList.xml").toString();
                    } else {
                        AdUtils.countryCode = "";
                        AdUtils.appListPath = "V3/PhotoAppList.xml";
                    }
                    // Both directories sit under the app's files directory; mkdirs also creates
                    // missing parents.
                    AdUtils.iconDir = getFilesDir() + "/icon/";
                    AdUtils.flashImgDir = getFilesDir() + "/flashimg/";
                    File iconDir = new File(AdUtils.iconDir);
                    if (!iconDir.exists()) {
                        iconDir.mkdirs();
                    }
                    File imgDir = new File(AdUtils.flashImgDir);
                    if (!imgDir.exists()) {
                        imgDir.mkdirs();
                    }
                    // The counters are loaded only in this branch; for other users they keep their
                    // current values.
                    AdUtils.startDialogTimes = AdUtils.sharedPrefs.getInt("start_dialog_times", 0);
                    AdUtils.playIconIndex = AdUtils.sharedPrefs.getInt("PLAY_ICON_INDEX", 0);
                    AdUtils.exitDialogShownCount = AdUtils.sharedPrefs.getInt("exit_dialog_showed_count", 0);
                }

                AdUtils.initialized = true;
            }

            AdInitListener listener = new AdInitListener(this);
            boolean updateInit = AdUtils.updateChecked;
            // updateChecked makes this block run once until onDestroy clears it.
            if (!updateInit) {
                AdUtils.updateChecked = true;
                AdUtils.updateManager = new UpdateManager();
                AdUtils.updateManager.checkForUpdate(this);
                final HomeV2Activity activity = this;
                final int delayMs = 300;
                Handler handler =
                        new Handler(Looper.getMainLooper());
                // Posted on the main thread after 300 ms, holding this activity.
                Runnable runnable = new ActivityRecreateTask(activity, 1);
                handler.postDelayed(runnable, (long)delayMs);
                Application application =
                        getApplication();
                AdUtils.initialize(
                        application,
                        getFilesDir().getPath(),
                        listener
                );
            }
            // Launched in lifecycleScope, so collection stops when the activity is destroyed.
            HomeStateCollector collector =
                    new HomeStateCollector(this, null);
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    collector
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getAdController();
        Application application =
                getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        AdUtils.inBackground = false;
        // sharedPrefs is null if setup never ran. The stored exit count is the in-memory value
        // plus one, so 2 is saved as 3.
        SharedPreferences prefs = AdUtils.sharedPrefs;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            int nextExitCount = AdUtils.exitDialogShownCount + 1;
            editor.putInt("exit_dialog_showed_count", nextExitCount);
            editor.putInt("PLAY_ICON_INDEX", AdUtils.playIconIndex);
            editor.apply();
        }
        // Clearing these flags and ad references makes the next onCreate and onWindowFocusChanged
        // repeat their setup.
        AdUtils.initialized = false;
        AdUtils.updateChecked = false;
        AdUtils.adsLoaded = false;
        AdUtils.focusHandled = false;
        AdUtils.bannerAd = null;
        AdUtils.interstitialAd = null;
        AdUtils.nativeAd = null;
        AdUtils.updateManager = null;
        AdUtils.exitDialogShownCount = 0;
        AdsConfig config = AdsHelper.Companion;
        AdsHelper helper =
                AdsHelper.getInstance(application);
        helper.destroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        getAdController();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is passed on so Glide can release memory to match it.
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getAdController();
        BooleanRef lockObj = new BooleanRef();
        // Consent and ad startup run on the first focus change only, until onDestroy clears
        // focusHandled.
        if (!AdUtils.focusHandled) {
            AdUtils.focusHandled = true;
            Application application =
                    getApplication();
            AdsConfig config = AdsHelper.Companion;
            AdsHelper helper =
                    AdsHelper.getInstance(application);
            ConsentCallback cb =
                    new ConsentCallback(this, lockObj);
            BooleanRef flags = new BooleanRef();
            Application ctx =
                    helper.application;
            // An application that is an AdsConfigProvider gets loading disabled in the flags.
            if (ctx instanceof AdsConfigProvider) {
                flags.element = false;
            }
            // consentRequested keeps the consent update from being requested twice on the same
            // helper.
            if (!helper.consentRequested) {
                helper.consentRequested = true;
                ConsentRequestParameters info =
                        PromotionUtils.consentExecutorFor(ctx);
                ConsentStarter starter = new ConsentStarter(flags, helper, this, cb);
                ErrorForwarder forwarder =
                        new ErrorForwarder(cb, 1);
                // starter receives the successful update and forwarder the failure.
                helper.consentInformation.requestConsentInfoUpdate(this, info, starter, forwarder);
            }

            // canRequestAds reflects the consent state; getAndSet(true) lets initializeAds run at
            // most once on this helper, and the callback goes on right after it.
            if (helper.canRequestAds() && !helper.adsInitialized.getAndSet(true)) {
                helper.initializeAds();
                cb.proceed();
            }
        }
    }
    @Override
    public void onLockChanged() {
    }

    /**
     * HomeStateCollector hands over each UI event: a tapped timeline item (ShowMenuEvent) opens the
     * viewer, its thumbnail being the shared element.
     */
    public final void onSelectionChanged(Object event) {
        // Other event types are ignored. The launcher is assigned in onCreate before the collector
        // starts. The transition name is the item id as text, so id 42 gives "42", and the viewer
        // must use the same name.
        if (event instanceof ShowMenuEvent) {
            ShowMenuEvent open = (ShowMenuEvent) event;
            permissionLauncher.launch(new SharedDetailParameters(open.getMediaItem(), open.getMode()),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, open.getView(), String.valueOf(open.getMediaItem().id)));
        }
    }

    @Override
    public void setPassword(String password) {
        // A null password is ignored and the stored one kept.
        if (password != null) {
            AppSettings.Companion.getInstance(this).setPassword(password);
        }
    }
}
