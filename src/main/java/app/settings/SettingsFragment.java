/*
 * Runs an abstract settings screen whose rows show the current value of each preference and open a
 * dialog or action when tapped. onAttach stores the AppSettings instance. onViewCreated looks up
 * the summary text views, fills them from stored values, registers this fragment as click listener
 * on each row, and shows a banner ad. onClick dispatches on the tapped view's id. The order is
 * required: mSharedPref must be set in onAttach and each text view found in onViewCreated before
 * the update*Text methods or getMSharedPref run, or an uninitialized-property exception is thrown.
 * Subclasses supply openPrivacyPolicy and may change the default time-line type.
 */
package app.settings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.launch.CoroutineLauncher;

import app.app.lifecycle.CallbackDispatcher;

import app.context.ContextUtils;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import contracts.SettingsListener;

import app.slideshow.SlideShowCallback;
import app.slideshow.SlideShowSettings;
import app.slideshow.SlideShowSettingDialog;

import ads.AdsConfig;

import gallery.photos.quickpic.album.R;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;
import net.fenvaro.android.xmlparser.utils.AdsUtils;

import app.settings2.AppSettings;

import wallpaper.NightModeChecker;

import androidx.appcompat.app.AppCompatDialog;

import app.browse.SettingsDialogController;

import album.view.ClickHandler;

import app.ads.AdUtils;


import promotion.dialog.RateDialogFragment;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public abstract class SettingsFragment extends Fragment implements View.OnClickListener, SettingsListener, SlideShowCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onAttach; read only through getMSharedPref, which throws if the fragment has not
     * yet been attached.
     */
    public AppSettings mSharedPref;
    /**
     * These four summary labels stay null until onViewCreated assigns them. The update*Text
     * methods throw if called on a label that has not been assigned yet.
     */
    public AppCompatTextView mScreenFlipContent;
    public AppCompatTextView mSlideShowContent;
    public AppCompatTextView mThemeContent;
    public AppCompatTextView mViewContent;
    /**
     * Filled with a banner in onViewCreated. It is emptied and its banner destroyed in
     * onDestroyView, which throws if it was never assigned.
     */
    public FrameLayout mBannerAdLayout;
    /**
     * Hidden, and left without a click listener, once the "is_remove_ads" preference is true.
     */
    public ViewGroup mRemoveAdLayout;
    /**
     * Stays -1 until onViewCreated copies the stored theme mode into it just before rendering the
     * theme label.
     */
    public int mThemeMode = -1;

    /**
     * Maps the stored screen-flip mode to a label. Both -1 and 2 fall through to "follow system",
     * and 0 shows the fixed-vertical label. Any other value, for example 1, returns at the inner
     * check and leaves the current text as it is.
     */
    public final void updateScreenFlipText(int mode) {
        if (mode != -1) {
            if (mode != 0) {
                if (mode != 2) {
                    return;
                }
            } else {
                TextView content = this.mScreenFlipContent;
                if (content == null) {
                    // Reached when mode is 0 before onViewCreated has assigned the label; it
                    // throws instead of writing to a null view.
                    Intrinsics.throwUninitializedPropertyAccessException("mScreenFlipContent");
                    throw null;
                }

                content.setText(R.string.setting_screen_fixed_vertical);
                return;
            }
        }

        AppCompatTextView content = this.mScreenFlipContent;
        if (content != null) {
            content.setText(R.string.follow_system);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mScreenFlipContent");
            throw null;
        }
    }

    /**
     * Maps the theme mode to a label: -1 gives "follow system", 0 the white-swatch string and 1
     * the black-swatch string. Any other value changes nothing and does not even touch
     * mThemeContent.
     */
    public final void updateThemeText(int mode) {
        if (mode != -1) {
            if (mode != 0) {
                if (mode == 1) {
                    AppCompatTextView content = this.mThemeContent;
                    if (content != null) {
                        content.setText(R.string.rte_swatch_button_black);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mThemeContent");
                        throw null;
                    }
                }
            } else {
                AppCompatTextView content = this.mThemeContent;
                if (content != null) {
                    content.setText(R.string.rte_swatch_button_white);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mThemeContent");
                    throw null;
                }
            }
        } else {
            AppCompatTextView content = this.mThemeContent;
            if (content != null) {
                content.setText(R.string.follow_system);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mThemeContent");
                throw null;
            }
        }
    }

    /**
     * Maps the time-line type to a label: 0 gives year, 1 month and 2 day. Every other value,
     * including -1, leaves the text unchanged, so the label only changes for those three types.
     */
    public final void updateViewText(int type) {
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    AppCompatTextView content = this.mViewContent;
                    if (content == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewContent");
                        throw null;
                    }

                    content.setText(R.string.setting_view_day);
                }
            } else {
                AppCompatTextView content = this.mViewContent;
                if (content == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewContent");
                    throw null;
                }

                content.setText(R.string.setting_view_month);
            }
        } else {
            AppCompatTextView content = this.mViewContent;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewContent");
                throw null;
            }

            content.setText(R.string.setting_view_year);
        }
    }

    /**
     * Subclasses may override this. It is the fallback when no time-line type is stored, and it is
     * passed to the view dialog. With 2, an unset preference shows the day label, as the Photos
     * tab groups an unset type (SettingsLoader's -1) by day.
     */
    public int getDefaultTimeLineType() {
        return 2;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when called before
     * onAttach.
     */
    public final AppSettings getMSharedPref() {
        AppSettings settings = this.mSharedPref;
        if (settings != null) {
            return settings;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSharedPref");
            throw null;
        }
    }

    /**
     * Fetching settings here makes them available before onCreateView and onViewCreated, both of
     * which read them.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mSharedPref = AppSettings.Companion.getInstance(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Removes the banner's child views first, and that step always runs. Destroying the banner
     * through AdsHelper then needs both a context and an Application. When the fragment is already
     * detached, only the view removal happens.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FrameLayout bannerLayout = this.mBannerAdLayout;
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
            throw null;
        }

        Context context = this.getContext();
        if (context != null) {
            Application application = ContextUtils.getApplication(context);
            if (application != null) {
                AdsConfig config = AdsHelper.CONFIG;
                AdsHelper helper = AdsHelper.getInstance(application);
                FrameLayout layout = this.mBannerAdLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                    throw null;
                }

                helper.destroyBannerAd(layout);
            }
        }
    }

    /**
     * Wraps the id checks in the labeled block dispatch, so each matched branch breaks out and at
     * most one action runs per tap. A null view gives a null id, and then nothing happens. The
     * boxed id is unboxed in each comparison, so ids are compared by value. Every branch first
     * checks getContext or getActivity and silently does nothing while the fragment is detached.
     */
    @Override
    public final void onClick(View view) {
        Context context;
        dispatch: {
            Integer viewId;
            if (view != null) {
                viewId = view.getId();
            } else {
                viewId = null;
            }

            if (viewId != null) {
                if (viewId == R.id.setting_slide_show_layout) {
                    context = this.getContext();
                    if (context != null) {
                        // A new dialog is built on every tap, with this fragment as its
                        // SlideShowCallback. show is only called if that dialog is not already
                        // visible.
                        SlideShowSettingDialog slideShowDialog = new SlideShowSettingDialog(context);
                        slideShowDialog.callback = this;
                        AppCompatDialog dialog = slideShowDialog.dialog;
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_theme_layout) {
                    context = this.getContext();
                    if (context != null) {
                        // The second argument picks which setting the shared controller edits: 0
                        // for theme here, 1 for screen flip and 2 for view type below. Each gets
                        // the settings and this fragment as its SettingsListener.
                        SettingsDialogController controller = new SettingsDialogController(context, 0, this.getMSharedPref(), this);
                        AppCompatDialog dialog = controller.dialog;
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_screen_flip_layout) {
                    context = this.getContext();
                    if (context != null) {
                        SettingsDialogController controller = new SettingsDialogController(context, 1, this.getMSharedPref(), this);
                        AppCompatDialog dialog = controller.dialog;
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_view_layout) {
                    context = this.getContext();
                    if (context != null) {
                        // Only the view-type variant also receives getDefaultTimeLineType(), the
                        // same fallback onViewCreated uses when rendering the view label.
                        SettingsDialogController controller = new SettingsDialogController(context, 2, this.getMSharedPref(), this, this.getDefaultTimeLineType());
                        AppCompatDialog dialog = controller.dialog;
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_remove_ads_layout) {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        // Needs the hosting activity rather than a plain context. A
                        // CallbackDispatcher holding this fragment is passed to the launcher.
                        CoroutineLauncher.launch(activity, "", true, new CallbackDispatcher(24, this));
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_rate_layout) {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        RateDialogFragment.show(activity);
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_privacy_layout) {
                    context = this.getContext();
                    if (context != null) {
                        // Delegated to the subclass, which always receives a non-null context
                        // here.
                        this.openPrivacyPolicy(context);
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_update_layout) {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        // A fresh UpdateManager is built per tap and checks against the current
                        // activity.
                        UpdateManager updateManager = new UpdateManager();
                        updateManager.checkInAppUpdate(activity);
                    }
                    break dispatch;
                }

                if (viewId != null && viewId == R.id.setting_feadback_layout) {
                    Context feedbackContext = this.getContext();
                    if (feedbackContext != null) {
                        // Creates the shared NightModeChecker lazily on first use, seeding it with
                        // AppSettings and the stored theme mode. Later taps only refresh its
                        // context. The context is held through a WeakReference, so the checker
                        // does not keep it from being collected.
                        NightModeChecker checker = NightModeChecker.instance;
                        if (checker == null) {
                            checker = new NightModeChecker();
                            AppSettings settings = AppSettings.Companion.getInstance(feedbackContext);
                            checker.settings = settings;
                            checker.themeMode = settings.getThemeMode();
                            checker.contextRef = new WeakReference(feedbackContext);
                            NightModeChecker.instance = checker;
                        } else {
                            checker.contextRef = new WeakReference(feedbackContext);
                        }

                        checker = NightModeChecker.instance;
                        Intrinsics.checkNotNull(checker);
                        // The feedback screen receives 1 when night mode is off and 2 when it is
                        // on, passed as the "ui_mode" extra.
                        int uiMode = !checker.isNightMode() ? 1 : 2;
                        int defaultMode = FeedbackActivity.DEFAULT_MODE;
                        Intent intent = new Intent(feedbackContext, FeedbackActivity.class);
                        intent.putExtra("ui_mode", uiMode);
                        feedbackContext.startActivity(intent);
                    }
                }
            }
        }

    }

    /**
     * Binds the screen. Each summary label is assigned before its update*Text call, which is why
     * the views are looked up in this order. The banner is set up last, after all rows are wired.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOnClickListener(this);
        ((Toolbar) view.findViewById(R.id.setting_toolbar)).setNavigationOnClickListener(new ClickHandler(17, this));
        View giftView = view.findViewById(R.id.ic_gift_cover);
        Intrinsics.checkNotNullExpressionValue(giftView, "findViewById(...)");
        GiftSwitchView giftSwitchView = (GiftSwitchView) giftView;
        // The gift icon appears only when AdsUtils reports the expected application and the user
        // is not ad-free. Visibility 0 is View.VISIBLE and 8 is View.GONE.
        if (AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
            giftSwitchView.setVisibility(0);
            AdUtils.bindGiftView(this.getActivity(), giftSwitchView);
            AdUtils.prepareGiftView(giftSwitchView);
        } else {
            giftSwitchView.setVisibility(8);
        }

        View themeContent = view.findViewById(R.id.setting_theme_content);
        Intrinsics.checkNotNullExpressionValue(themeContent, "findViewById(...)");
        this.mThemeContent = (AppCompatTextView) themeContent;
        View slideShowContent = view.findViewById(R.id.setting_slide_show_content);
        Intrinsics.checkNotNullExpressionValue(slideShowContent, "findViewById(...)");
        (this.mSlideShowContent = (AppCompatTextView) slideShowContent)
                .setText(SlideShowSettings.getInstance(view.getContext()).intervalTime + "s");
        View screenFlipContent = view.findViewById(R.id.setting_screen_flip_content);
        Intrinsics.checkNotNullExpressionValue(screenFlipContent, "findViewById(...)");
        this.mScreenFlipContent = (AppCompatTextView) screenFlipContent;
        // Screen flip is the only label here read through a getter and rendered immediately after
        // its view is found.
        this.updateScreenFlipText(this.getMSharedPref().getScreenFlip());
        View viewContent = view.findViewById(R.id.setting_view_content);
        Intrinsics.checkNotNullExpressionValue(viewContent, "findViewById(...)");
        this.mViewContent = (AppCompatTextView) viewContent;
        view.findViewById(R.id.setting_slide_show_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_theme_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_view_layout).setOnClickListener(this);
        View removeAdLayout = view.findViewById(R.id.setting_remove_ads_layout);
        Intrinsics.checkNotNullExpressionValue(removeAdLayout, "findViewById(...)");
        this.mRemoveAdLayout = (ViewGroup) removeAdLayout;
        // The preference defaults to false when unset. When true, the row is set GONE and never
        // gets this listener, so the remove-ads branch of onClick cannot fire from it.
        if ((Boolean) CommonUtils.getPreference(view.getContext(), "is_remove_ads", Boolean.FALSE)) {
            View layout = this.mRemoveAdLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdLayout");
                throw null;
            }

            layout.setVisibility(8);
        } else {
            View layout = this.mRemoveAdLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdLayout");
                throw null;
            }

            layout.setOnClickListener(this);
        }

        view.findViewById(R.id.setting_rate_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_privacy_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_update_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_feadback_layout).setOnClickListener(this);
        View screenFlipLayout = view.findViewById(R.id.setting_screen_flip_layout);
        screenFlipLayout.setOnClickListener(this);
        this.mThemeMode = this.getMSharedPref().getThemeMode();
        this.updateThemeText(this.mThemeMode);
        AppSettings settings = this.getMSharedPref();
        int defaultType = this.getDefaultTimeLineType();
        // Reads "key-time-line-type" straight from the shared preferences, with the subclass
        // default as fallback. With nothing stored and the default 2, the day label shows; a
        // stored 0 shows the year label.
        this.updateViewText(settings.sharedPreferences.getInt("key-time-line-type", defaultType));
        // The screen-flip row is hidden only on API level 26; on every other level it is made
        // visible.
        if (Build.VERSION.SDK_INT == 26) {
            screenFlipLayout.setVisibility(8);
        } else {
            screenFlipLayout.setVisibility(0);
        }

        // The banner is shown only when ContextUtils resolves an Application. onDestroyView later
        // destroys the banner in this same layout.
        View bannerAd = view.findViewById(R.id.gallery_bannerAd);
        Intrinsics.checkNotNullExpressionValue(bannerAd, "findViewById(...)");
        this.mBannerAdLayout = (FrameLayout) bannerAd;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Application application = ContextUtils.getApplication(context);
        if (application != null) {
            AdsConfig config = AdsHelper.CONFIG;
            AdsHelper helper = AdsHelper.getInstance(application);
            Context bannerContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(bannerContext, "getContext(...)");
            FrameLayout layout = this.mBannerAdLayout;
            if (layout != null) {
                AdsHelper.showBannerAd(helper, bannerContext, layout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                throw null;
            }
        }
    }

    /**
     * Called from onClick for the privacy row with the fragment's current, non-null context.
     */
    public abstract void openPrivacyPolicy(Context context);
}
