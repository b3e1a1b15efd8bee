package com.fenvaro.guide.pager;

import source.InsetsCallback;

import recycler.DataObserverBridge;
import recycler.RecyclerAdapterBase;

import kotlin.jvm.internal.Intrinsics;

import insets.BarsController26;
import insets.BarsController30;
import insets.BarsController35;
import insets.BarsControllerBase;
import insets.InsetsCompat;
import insets.ViewRegistry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.C_2;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.ReadyCallback;

import guide.GuideHost;
import guide.GuidePageFragment;
import guide.GuidePagerAdapter;

import com.bumptech.glide.e_2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import activity.BarScrims;
import activity.BarStyle;
import activity.BarStyles;
import activity.EdgeToEdge26;
import activity.EdgeToEdge28;
import activity.EdgeToEdge29;
import activity.EdgeToEdge30;
import activity.EdgeToEdgeBase;

import fragments.FragmentRegistry;

import compat.CompatActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import config.AppConfig;

import bindings.ViewHolderBinding;

/**
 * Hosts the guide pages. It finishes with RESULT_OK after the last page, and also when the intent
 * has no guide configs or no view config.
 */
public final class GuideActivity extends CompatActivity implements GuideHost, View.OnClickListener {

    public static final int START_PAGE = 0;

    public ViewHolderBinding binding;
    public GuidePagerAdapter adapter;

    /**
     * Sets this activity's bottom padding to the height of the current page fragment's bottom
     * view. Throws if called before onCreate has set both binding and adapter.
     */
    public final void updateBottomPadding() {
        ViewHolderBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int currentItem = ((ViewPager2) currentBinding.pagerView).getCurrentItem();
        GuidePagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The fragment for the current item may not be created yet; in that case the padding is
        // left unchanged.
        GuidePageFragment pageFragment = (GuidePageFragment) pagerAdapter.fragments.get(currentItem);
        if (pageFragment != null) {
            ViewHolderBinding pageBinding = pageFragment.binding;
            // A page whose view is not bound counts as height 0, which clears the padding.
            int height = (pageBinding != null ? ((FrameLayout) pageBinding.bottomView).getHeight() : 0);

            ViewHolderBinding paddingBinding = this.binding;
            if (paddingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RelativeLayout) paddingBinding.bottomView).setPadding(0, 0, 0, height);

        }
    }

    /**
     * Only the view with this id reacts; a null view or any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        ViewHolderBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int curPage = ((ViewPager2) currentBinding.pagerView).getCurrentItem();
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        if (clickedId != null && clickedId.intValue() == 2131363021) {
            GuidePagerAdapter pagerAdapter = this.adapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // On the last page the guide ends; on any other page it advances by one.
            if (curPage == pagerAdapter.configs.size() - 1) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                Context applicationContext2 = applicationContext.getApplicationContext();
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext2);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "prefs");
                // apply() updates the in-memory preferences at once and writes to disk later, so a
                // caller reading the flag after this result already sees false.
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean("is_first_use", false);
                edit.apply();
                setResult(RESULT_OK);
                finish();
            } else {
                ViewHolderBinding pageBinding = binding;
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = (ViewPager2) pageBinding.pagerView;
                // Never moves past the last index, because that case is handled above.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarStyle statusBarStyle = new BarStyle(0, 0, BarStyles.darkModeCheck);
        BarStyle navigationBarStyle = new BarStyle(BarScrims.light, BarScrims.dark, BarStyles.darkModeCheck);
        View view = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "window.decorView");
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // The dark-mode check runs separately for each of the two flags passed to the edge-to-edge
        // call below.
        boolean booleanValue = ((Boolean) BarStyles.darkModeCheck.apply(resources)).booleanValue();

        Resources resources2 = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        boolean booleanValue2 = ((Boolean) BarStyles.darkModeCheck.apply(resources2)).booleanValue();
        com.bumptech.glide.c_2 edgeToEdge;
        // The edge-to-edge variant is the highest matching API tier: 30, 29, 28, 26, or the base
        // version below that.
        if (Build.VERSION.SDK_INT >= 30) {
            edgeToEdge = new EdgeToEdge30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            edgeToEdge = new EdgeToEdge29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            edgeToEdge = new EdgeToEdge28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            edgeToEdge = new EdgeToEdge26();
        } else {
            edgeToEdge = new EdgeToEdgeBase();
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        edgeToEdge.u(statusBarStyle, navigationBarStyle, window, view, booleanValue, booleanValue2);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        edgeToEdge.a(window2);

        // Each required child is looked up in turn; the first one missing is reported below.
        View inflatedView = getLayoutInflater().inflate(2131558436, null, false);
        // missingId is set before each lookup, so when a lookup returns null the exception at the
        // end names exactly that view.
        int missingId = 2131361976;
        RelativeLayout bottomLayout = (RelativeLayout) e_2.d(inflatedView, 2131361976);
        if (bottomLayout != null) {
            missingId = 2131362242;
            DotsIndicator dotsView = (DotsIndicator) e_2.d(inflatedView, 2131362242);
            if (dotsView != null) {
                RelativeLayout rootLayout = (RelativeLayout) inflatedView;
                missingId = 2131363021;
                AppCompatTextView nextView = (AppCompatTextView) e_2.d(inflatedView, 2131363021);
                if (nextView != null) {
                    missingId = 2131363064;
                    ViewPager2 pagerView = (ViewPager2) e_2.d(inflatedView, 2131363064);
                    if (pagerView != null) {
                        this.binding = new ViewHolderBinding(rootLayout, bottomLayout, dotsView, nextView, pagerView, 19);
                        setContentView(rootLayout);
                        Window contentWindow = getWindow();
                        View decorView = getWindow().getDecorView();
                        keyboard.KeyboardController keyboardController = new keyboard.KeyboardController(decorView);
                        // The bar controller is also chosen by API tier (35, 30, 26, base), and
                        // each one is told to turn light bars off.
                        int sdkInt = Build.VERSION.SDK_INT;
                        (sdkInt >= 35 ? new BarsController35(contentWindow, keyboardController)
                                : sdkInt >= 30 ? new BarsController30(contentWindow, keyboardController)
                                : sdkInt >= 26 ? new BarsController26(contentWindow, keyboardController)
                                : new BarsControllerBase(contentWindow, keyboardController)).setLightBars(false);
                        ViewHolderBinding insetsBinding = binding;
                        if (insetsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        WeakHashMap registeredViews = ViewRegistry.views;
                        InsetsCompat.setListener((RelativeLayout) insetsBinding.root, new InsetsCallback(26));
                        Intent intent = getIntent();
                        int i = Build.VERSION.SDK_INT;
                        // From API 34 the typed extras helper is used; older levels use the
                        // untyped getter.
                        ArrayList list = i >= 34
                                ? extras.IntentExtras.getGuideConfigs(intent) : intent.getParcelableArrayListExtra("guide_configs");
                        // A missing or empty config list skips all setup and finishes with
                        // RESULT_OK at the end of this block, without showing a page.
                        if (list != null && !list.isEmpty()) {
                            guideconfig.ViewConfig viewConfig = (guideconfig.ViewConfig) intents.IntentReader.getParcelable(getIntent(), "view_configs", guideconfig.ViewConfig.class);
                            if (viewConfig == null) {
                                // -1 equals RESULT_OK, so a missing view config ends the same way
                                // as a missing list.
                                setResult(-1);
                                finish();
                                return;
                            }
                            if (globals.AppGlobals.current() != null) {
                                settings.SettingsHolder settingsHolder = AppConfig.holder;
                                Application application = getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                                support.AppServices.get(application).observe(this, new ReadyCallback(15));
                            }
                            FragmentRegistry fragmentManager = getFragmentRegistry();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                            C_2 lifecycle = lifecycleRegistry;
                            this.adapter = new GuidePagerAdapter(fragmentManager, lifecycle, list, viewConfig);
                            ViewHolderBinding limitBinding = binding;
                            if (limitBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ViewPager2) limitBinding.pagerView).setOffscreenPageLimit(3);
                            ViewHolderBinding adapterBinding = binding;
                            if (adapterBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            GuidePagerAdapter pagerAdapter = this.adapter;
                            if (pagerAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            ((ViewPager2) adapterBinding.pagerView).setAdapter(pagerAdapter);
                            ViewHolderBinding callbackBinding = binding;
                            if (callbackBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ViewPager2) callbackBinding.pagerView).a(new paging.PageChangeHandler(2, this));
                            getBackDispatcher().addCallback(new backpress.BackHandler(this, 2));
                            ViewHolderBinding dotsBinding = binding;
                            if (dotsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ViewPager2 viewPager2 = (ViewPager2) dotsBinding.pagerView;
                            indicator.BaseIndicator dotsIndicator = (DotsIndicator) dotsBinding.indicatorView;
                            RecyclerAdapterBase adapter = viewPager2.getAdapter();
                            if (adapter == null) {
                                throw new IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator");
                            }
                            // The observer forwards adapter data changes to the indicator.
                            adapter.observers.registerObserver(new DataObserverBridge(2, new observers.ChangeAction(5, dotsIndicator)));
                            dotsIndicator.setPager(new support.PagerBridge(viewPager2));
                            dotsIndicator.refreshDots();
                            ViewHolderBinding clickBinding = binding;
                            if (clickBinding != null) {
                                ((AppCompatTextView) clickBinding.actionView).setOnClickListener(this);
                                // Returning here skips the finishing path that follows the config
                                // check.
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent; the message gives that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }
}
