/*
 * Runs a first-use guide as a row of swipeable pages. createIntent packs the page configs and a
 * view config into the intent. onCreate inflates the layout, checks its four required children,
 * builds the pager adapter from those extras, and wires up the dots indicator and the action
 * button. Each click on that button either moves one page on or, on the last page, stores
 * "is_first_use" as false and finishes with RESULT_OK; isFirstUse then reads that flag back. The
 * binding and adapter fields are filled in onCreate, and updateBottomPadding or onClick throw if
 * they run before that.
 */
package com.fenvaro.guide.pager;

import source.InsetsCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.content.IntentCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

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
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;


import guide.GuideHost;
import guide.GuidePageFragment;
import guide.GuidePagerAdapter;
import guideconfig.GuideConfig;

import androidx.viewbinding.ViewBindings;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.WeakHashMap;

import bindings.ViewHolderBinding;

import gallery.photos.quickpic.album.R;

/**
 * The activity is its own click listener: onCreate registers it on the action text only, and
 * onClick still filters by view id.
 */
public final class GuideActivity extends AppCompatActivity implements GuideHost, View.OnClickListener {

    public static final int START_PAGE = 0;

    /**
     * Holds the root, bottom layout, dots indicator, action text and pager. It is assigned once in
     * onCreate after all four children are found, and every method here throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public ViewHolderBinding binding;
    /**
     * Set in onCreate only when the intent carries a non-empty config list and a view config;
     * otherwise the activity finishes before this is assigned.
     */
    public GuidePagerAdapter adapter;

    /** Whether the guide has not been gone through yet (its last page sets "is_first_use" false). */
    public static boolean isFirstUse(Context context) {
        // Reads the app's default preferences, the same file onClick writes to, and treats a
        // missing key as true, so first use is reported until the last page's button has been
        // pressed.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("is_first_use", true);
    }

    /** The guide of this app: its pages and their look, as the intent's extras. */
    public static Intent createIntent(Context context) {
        // Three pages in display order: photos, albums and clean. onClick treats index
        // configs.size() - 1, here 2, as the last page.
        ArrayList<GuideConfig> configs = new ArrayList<>();
        configs.add(new GuideConfig(R.drawable.ic_home_nav_photo, R.string.guide_title_photos, R.string.guide_text_photos));
        configs.add(new GuideConfig(R.drawable.ic_home_nav_album, R.string.guide_title_albums, R.string.guide_text_albums));
        configs.add(new GuideConfig(R.drawable.album_ic_clean, R.string.guide_title_clean, R.string.guide_text_clean));
        Intent intent = new Intent(context, GuideActivity.class);
        // onCreate reads both extras back under these same keys; if either key is missing there,
        // the activity finishes at once.
        intent.putParcelableArrayListExtra("guide_configs", configs);
        int textColor = androidx.core.content.ContextCompat.getColor(context, R.color.clean_top_bg);
        intent.putExtra("view_configs", new guideconfig.ViewConfig(android.graphics.Color.WHITE, textColor, R.string.guide_next, R.string.guide_start));
        return intent;
    }

    /**
     * Sets the bottom padding of the activity's bottom layout to the height of the current page
     * fragment's bottom view. A null fragment entry leaves the padding unchanged, and a page with
     * no binding sets it to 0.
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
        GuidePageFragment pageFragment = (GuidePageFragment) pagerAdapter.fragments.get(currentItem);
        if (pageFragment != null) {
            ViewHolderBinding pageBinding = pageFragment.binding;
            // getHeight is 0 until the page view has been laid out, so a call made before layout
            // clears the padding.
            int height = (pageBinding != null ? ((FrameLayout) pageBinding.bottomView).getHeight() : 0);

            ViewHolderBinding paddingBinding = this.binding;
            if (paddingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RelativeLayout) paddingBinding.bottomView).setPadding(0, 0, 0, height);

        }
    }

    @Override
    public void onClick(View view) {
        ViewHolderBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int curPage = ((ViewPager2) currentBinding.pagerView).getCurrentItem();
        // Only the view whose id matches the action text looked up in onCreate is handled; a null
        // view or any other id does nothing.
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        if (clickedId != null && clickedId.intValue() == 2131363021) {
            GuidePagerAdapter pagerAdapter = this.adapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Example with createIntent's three configs: clicks on pages 0 and 1 advance the
            // pager, and a click on page 2 ends the guide.
            if (curPage == pagerAdapter.configs.size() - 1) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                Context applicationContext2 = applicationContext.getApplicationContext();
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext2);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "prefs");
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a following isFirstUse call already sees false.
                edit.putBoolean("is_first_use", false);
                edit.apply();
                // The flag is stored before finishing, so a caller that checks isFirstUse on
                // getting this result sees false.
                setResult(RESULT_OK);
                finish();
            } else {
                ViewHolderBinding pageBinding = binding;
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = (ViewPager2) pageBinding.pagerView;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draws behind transparent system bars whose icons follow the dark mode of the resources.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(0, 0);
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);

        // Each required child is looked up in turn; the first one missing is reported below.
        View inflatedView = getLayoutInflater().inflate(2131558436, null, false);
        // missingId is moved on just before each lookup, so when a lookup fails it still holds
        // that child's id. For example, a missing dots indicator leaves it at the second id.
        int missingId = 2131361976;
        RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(inflatedView, 2131361976);
        if (bottomLayout != null) {
            missingId = 2131362242;
            DotsIndicator dotsView = (DotsIndicator) ViewBindings.findChildViewById(inflatedView, 2131362242);
            if (dotsView != null) {
                RelativeLayout rootLayout = (RelativeLayout) inflatedView;
                missingId = 2131363021;
                AppCompatTextView nextView = (AppCompatTextView) ViewBindings.findChildViewById(inflatedView, 2131363021);
                if (nextView != null) {
                    missingId = 2131363064;
                    ViewPager2 pagerView = (ViewPager2) ViewBindings.findChildViewById(inflatedView, 2131363064);
                    if (pagerView != null) {
                        this.binding = new ViewHolderBinding(rootLayout, bottomLayout, dotsView, nextView, pagerView, 19);
                        setContentView(rootLayout);
                        Window contentWindow = getWindow();
                        View decorView = getWindow().getDecorView();
                        // The bars' controller is told to turn light bars off.
                        WindowCompat.getInsetsController(contentWindow, decorView).setAppearanceLightStatusBars(false);
                        ViewHolderBinding insetsBinding = binding;
                        if (insetsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) insetsBinding.root, new InsetsCallback(26));
                        Intent intent = getIntent();
                        int i = Build.VERSION.SDK_INT;
                        // API 34 and later use the typed overload that checks the element class;
                        // older versions use the untyped one.
                        ArrayList list = i >= 34
                                ? intent.getParcelableArrayListExtra("guide_configs", GuideConfig.class) : intent.getParcelableArrayListExtra("guide_configs");
                        // A missing or empty list skips the whole setup and falls through to
                        // finish with RESULT_OK without writing "is_first_use", so isFirstUse
                        // keeps returning true.
                        if (list != null && !list.isEmpty()) {
                            guideconfig.ViewConfig viewConfig = (guideconfig.ViewConfig) IntentCompat.getParcelableExtra(getIntent(), "view_configs", guideconfig.ViewConfig.class);
                            if (viewConfig == null) {
                                // -1 is the value of RESULT_OK, so a missing view config ends the
                                // activity with the same result as a missing list.
                                setResult(-1);
                                finish();
                                return;
                            }
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                            Lifecycle lifecycle = getLifecycle();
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
                            ((ViewPager2) callbackBinding.pagerView).registerOnPageChangeCallback(new paging.PageChangeHandler(2, this));
                            getOnBackPressedDispatcher().addCallback(new backpress.BackHandler(this, 2));
                            ViewHolderBinding dotsBinding = binding;
                            if (dotsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // setAdapter has to run before the indicator is attached, because the
                            // indicator reads the pager's adapter to count its dots.
                            ViewPager2 viewPager2 = (ViewPager2) dotsBinding.pagerView;
                            DotsIndicator dotsIndicator = (DotsIndicator) dotsBinding.indicatorView;
                            // The indicator follows the pager and its adapter's data changes.
                            dotsIndicator.setViewPager2(viewPager2);
                            ViewHolderBinding clickBinding = binding;
                            if (clickBinding != null) {
                                ((AppCompatTextView) clickBinding.actionView).setOnClickListener(this);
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
        // Reached only when one of the four children is absent; the message carries the resource
        // name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }
}
