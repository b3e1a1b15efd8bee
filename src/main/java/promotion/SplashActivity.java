/*
 * Splash screen with two paths. The first shows a terms-of-service page with Start and Exit
 * buttons. The second, for users who have pressed Start before, shows a loading bar and a
 * countdown and then hands over to a subclass through onSplashFinished and finishes. The stored
 * flag is_splash_show_again picks the path in onCreate; Start clears it, requests consent and,
 * through SplashAdListener, loads ads and starts the countdown. On the returning path ads are
 * loaded on the first window-focus change. SplashCountdownTimer ends the splash through
 * isAdAvailable and showAdAndFinish, while onPause and onResume cancel and restart it once
 * shouldCountdown is set.
 */
package promotion;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ads.consent.ConsentStarter;
import app.ads.consent.ErrorForwarder;
import app.dialog.UiActionRunnable;
import app.home.ActionClickListener;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import app.util2.CommonUtils;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;

import compat.Api28Impl;

import config.AdsConfigProvider;

import com.google.android.ump.ConsentRequestParameters;

import decoration.GridItemDecoration;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.utils.ClickableLinkSpan;

import promo.PromotionUtils;

public abstract class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int state = 0;
    public ScrollView scrollView;
    public TextView termsTextView;
    public Button startButton;
    public Button exitButton;
    /**
     * Null when no countdown is held. onPause clears it, and onResume restarts only when it is
     * null.
     */
    public SplashCountdownTimer countdownTimer;
    /**
     * Set once a countdown starts, on either path. It gates the pause and resume handling, so
     * onResume starts no timer while the terms page is shown.
     */
    public boolean shouldCountdown = false;
    /**
     * Set right after onWindowFocusChanged calls loadAds, so that call happens at most once per
     * instance.
     */
    public boolean permissionsChecked = false;
    /**
     * Countdown length in milliseconds for a fresh start; onCreate overrides it to 500.
     * SplashCountdownTimer also treats splashDelay minus resumeDelay as its early-end point, e.g.
     * 500 - 300 = 200 ms remaining.
     */
    public long splashDelay = 3200;
    /**
     * Countdown length used when onResume restarts the timer after a pause.
     */
    public long resumeDelay = 200;
    public RelativeLayout containerLayout;
    /**
     * Copy of the preference read in onCreate. True means the terms page is shown and keeps
     * onWindowFocusChanged from calling loadAds.
     */
    public boolean showAgain = false;
    /**
     * Set only by loadAds when canRequestAds() holds; SplashCountdownTimer needs it before it may
     * end the splash early.
     */
    public boolean adLoaded = false;

    /**
     * With l false only isAppOpenAdAvailable() is checked; with l true, isInterstitialAdReady() also counts.
     */
    public static boolean isAdAvailable(SplashActivity a, boolean l) {
        if (!l) {
            return AdsHelper.getInstance(a.getApplication()).isAppOpenAdAvailable(a);
        } else {
            return AdsHelper.getInstance(a.getApplication()).isInterstitialAdReady() || AdsHelper.getInstance(a.getApplication()).isAppOpenAdAvailable(a);
        }
    }

    /**
     * Every branch calls onSplashFinished and finishes. In the isAppOpenAdAvailable() branch the ad call showAppOpenAd runs
     * before finish; in the isInterstitialAdReady() branch showInterstitial runs after it.
     */
    public static void showAdAndFinish(SplashActivity a) {
        if (AdsHelper.getInstance(a.getApplication()).isAppOpenAdAvailable(a)) {
            a.onSplashFinished();
            if (AdsHelper.getInstance(a.getApplication()).isAppOpenAdAvailable(a)) {
                AdsHelper.getInstance(a.getApplication()).getClass();
            }
            AdsHelper.showAppOpenAd(AdsHelper.getInstance(a.getApplication()), a);
            a.finish();
        } else if (AdsHelper.getInstance(a.getApplication()).isInterstitialAdReady()) {
            a.onSplashFinished();
            a.finish();
            if (AdsHelper.getInstance(a.getApplication()).showInterstitial(a, "", true, null)) {
                AdsHelper.getInstance(a.getApplication()).getClass();
            }
        } else {
            a.onSplashFinished();
            a.finish();
        }
    }

    /**
     * Consent runs through helper.consentInformation first. Loading starts and adLoaded is set only when canRequestAds() is
     * true, and loadAppOpenAd is called only while neither isInterstitialAdReady() nor isAppOpenAdLoading() holds.
     */
    public final void loadAds() {
        AdsHelper helper = AdsHelper.getInstance(this.getApplication());
        ConsentRequestParameters consentExecutor = PromotionUtils.consentExecutorFor(helper.application);
        // The update gets GridItemDecoration 11 and 12 as its listeners, and canRequestAds is read
        // in the same call without waiting on either of them.
        helper.consentInformation.requestConsentInfoUpdate(this, consentExecutor, new GridItemDecoration(11), new GridItemDecoration(12));
        if (helper.canRequestAds()) {
            AdsHelper.getInstance(this.getApplication()).initializeAds();
            this.adLoaded = true;
            if (!AdsHelper.getInstance(this.getApplication()).isInterstitialAdReady() && !AdsHelper.getInstance(this.getApplication()).isAppOpenAdLoading()) {
                AdsHelper.loadAppOpenAd(AdsHelper.getInstance(this.getApplication()), this);
            }
            // Requested whenever ads may be requested, whether or not the app-open load above ran.
            AdsHelper.loadInterstitialAd(AdsHelper.getInstance(this.getApplication()));
        }
    }

    /**
     * 显示加载进度条
     */
    public final void showLoading() {
        // Horizontal indeterminate bar tinted with the launch loading color. setContentView
        // replaces the current layout, which is how Start swaps the terms page for this bar.
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.promotion_launch_loading_tint_color)));
        progressBar.setIndeterminate(true);
        Resources res = this.getResources();
        // Full width, with the height taken from a dimension resource.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height));
        layoutParams.gravity = Gravity.BOTTOM;
        // Anchored to the bottom, with the same start and end margin from one dimension resource.
        layoutParams.bottomMargin = res.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom);
        int horizontalMargin = res.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal);
        layoutParams.setMarginStart(horizontalMargin);
        layoutParams.setMarginEnd(horizontalMargin);
        this.setContentView(progressBar, layoutParams);
    }

    public final void startCountdown(long interval) {
        // The new timer replaces any reference in countdownTimer; SplashCountdownTimer ticks every
        // 50 ms over the given length.
        this.countdownTimer = new SplashCountdownTimer(this, interval);
        this.countdownTimer.start();
    }

    /**
     * Subclass hook called just before finish on every path that leaves the splash, including
     * consent errors and each ad branch.
     */
    public abstract void onSplashFinished();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 4369 ends the splash; any other result goes
        // only to super.
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            this.onSplashFinished();
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_button) {
            // Made unclickable at once, so further taps do not start a second consent request.
            view.setClickable(false);
            // Stored false, so later launches take the loading-and-countdown path in onCreate.
            CommonUtils.putPreference(this, "is_splash_show_again", Boolean.FALSE);
            // The terms container is hidden before showLoading replaces the content.
            this.containerLayout.setVisibility(View.GONE);
            this.showLoading();
            AdsHelper helper = AdsHelper.getInstance(this.getApplication());
            SplashAdListener listener = new SplashAdListener(this);
            // BooleanRef starts false; ConsentStarter gets it with the helper, this activity and
            // the listener, and the same listener is also handed to the ErrorForwarder.
            BooleanRef flags = new BooleanRef();
            Application application = helper.application;
            // Ad config applications get flags.element set to false before consent begins.
            if (application instanceof AdsConfigProvider) {
                ((AdsConfigProvider) application).getClass();
                flags.element = false;
            }
            ConsentRequestParameters consentExecutor = PromotionUtils.consentExecutorFor(application);
            helper.consentInformation.requestConsentInfoUpdate(this, consentExecutor, new ConsentStarter(helper, flags, this, listener), new ErrorForwarder(listener, 0));

        } else if (view.getId() == R.id.exit_button) {
            // Exit finishes first, then calls destroy().
            this.finish();
            AdsHelper.getInstance(this.getApplication()).destroy();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(768);
        window.addFlags(0x80000000);// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Only on API 28 and above, Api28Impl adjusts a copy of the attributes, which is then
        // written back to the window.
        if (sdkInt >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Api28Impl.adjustAttributes(attributes);
            this.getWindow().setAttributes(attributes);
        }
        if (this.getApplication() instanceof AbstractApplication) {
            ((AbstractApplication) this.getApplication()).getClass();
        }
        if (this.getApplication() instanceof AdsConfigProvider) {
            ((AdsConfigProvider) this.getApplication()).getClass();
            // Ads-config applications get 3200 here, but the lines below overwrite it.
            this.splashDelay = 3200;
        }
        // The cast requires this instance to be a MainActivity; it then sets resumeDelay to 300
        // and splashDelay to 500, overriding the field defaults and the value above.
        SplashActivity activity = (MainActivity) this;
        activity.resumeDelay = 300;
        activity.splashDelay = 500;

        // Defaults to true, so a first launch shows the terms page.
        showAgain = (boolean) CommonUtils.getPreference(this, "is_splash_show_again", Boolean.TRUE);
        if (showAgain) {
            this.setContentView(R.layout.activity_launcher);
            this.containerLayout = this.findViewById(R.id.container_layout);
            this.scrollView = this.findViewById(R.id.term_of_service_scroll_view);
            this.termsTextView = this.findViewById(R.id.term_of_service_content_text_view);
            this.startButton = this.findViewById(R.id.start_button);
            this.exitButton = this.findViewById(R.id.exit_button);

            // Terms of service text with a clickable privacy policy link and the permission list
            TextView textView = this.termsTextView;
            ActionClickListener linkListener = new ActionClickListener(1, this);
            Context context = textView.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String policyTitle = context.getString(R.string.fenvaro_setting_privacypolicy_title);
            String text = String.format(context.getString(R.string.promotion_term_of_service_privacy_policy), policyTitle);
            // start..end spans exactly the policy title inside the formatted sentence, e.g. a
            // title found at 20 with length 14 gives 20..34; the formatted text must contain the
            // title.
            int start = text.indexOf(policyTitle);
            int end = policyTitle.length() + start;
            builder.append(text);
            // Link, color and underline share that range, so the tappable area matches the styled
            // text.
            builder.setSpan(new ClickableLinkSpan(linkListener, textView), start, end, 33);
            int linkColor = ContextCompat.getColor(context, R.color.splashPrivacyTextColor);
            builder.setSpan(new ForegroundColorSpan(linkColor), start, end, 33);
            builder.setSpan(new UnderlineSpan(), start, end, 33);
            List<CharSequence> permissionList = Arrays.asList(context.getResources()
                    .getTextArray(R.array.promotion_terms_of_service_permissions));
            ArrayList<CharSequence> permissions = new ArrayList<>(permissionList);
            // The permission section, with its title and blank-line separators, appears only when
            // the array is non-empty.
            if (!permissions.isEmpty()) {
                builder.append("\n\n");
                int titleStart = builder.length();
                builder.append(context.getString(R.string.promotion_term_of_service_permission));
                builder.setSpan(new StyleSpan(1), titleStart, builder.length(), 33);
                builder.append("\n\n");
                for (int i = 0; i < permissions.size(); i++) {
                    // Items are numbered only when there are two or more: three give "1. ", "2. ",
                    // "3. ", while a single one is shown bare; blank lines go between items but
                    // not after the last.
                    if (permissions.size() > 1) {
                        builder.append(String.valueOf(i + 1)).append(". ");
                    }
                    builder.append(permissions.get(i));
                    if (i != permissions.size() - 1) {
                        builder.append("\n\n");
                    }
                }
            }
            textView.setText(builder);
            // LinkMovementMethod lets the ClickableLinkSpan react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // Posted to the scroll view, so UiActionRunnable 7 runs on a later pass of the UI
            // thread, after onCreate returns.
            this.scrollView.post(new UiActionRunnable(7, this));
            this.startButton.setOnClickListener(this);
            this.exitButton.setOnClickListener(this);
            // The container is made visible and animated in only if the inflated layout did not
            // already show it.
            if (this.containerLayout.getVisibility() != View.VISIBLE) {
                this.containerLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
                this.containerLayout.startAnimation(animation);
            }
        } else {
            // Returning users get only the loading bar and a countdown of splashDelay; their ads
            // load later from onWindowFocusChanged.
            this.showLoading();
            startCountdown(this.splashDelay);
            this.shouldCountdown = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled on destroy whichever path started it.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The timer is cancelled and dropped only after a countdown has started, which leaves the
        // null that onResume checks.
        if (this.shouldCountdown && this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts with resumeDelay rather than the time that was left before the pause.
        if (this.shouldCountdown && this.countdownTimer == null) {
            startCountdown(this.resumeDelay);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The system UI flags are applied again each time the window regains focus.
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // Only on the returning path, and only once; on the first-launch path SplashAdListener
        // calls loadAds after consent instead.
        if (!this.showAgain && !this.permissionsChecked) {
            this.loadAds();
            this.permissionsChecked = true;
        }
    }
}
