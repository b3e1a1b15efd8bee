/*
 * Shows a five-star rating dialog with an optional gift promotion panel and a feedback email
 * button. onCreate reads the email and gift_name arguments, and onViewCreated then binds the
 * views, resolves the gift and wires every click to onClick, which depends on those fields already
 * being set. Tapping a star selects it and every star before it, stores its index as the rate
 * button's tag and swaps the large star image; a rating below five can also fade the gift panel
 * in. The rate button saves the APP_RATE preference and sends the top rating to the store page,
 * while the feedback button opens an email chooser with a device report. show puts only the email
 * argument, so a dialog opened through it keeps giftName null and its gift panel hidden.
 */
package promotion.dialog;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import app.ads.AdUtils;
import gallery.photos.quickpic.album.R;
import gift.GiftItem;
import gifttext.GiftTextHelper;
import android.view.animation.DecelerateInterpolator;
import market.StoreLauncher;
import app.storage3.MediaUtils;
import promotion.BitmapTargetCallback;
import androidx.transition.Transition;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

public class RateDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final int DEFAULT_RATING = 0;

    /**
     * Ordered one star to five stars, so a star's list index (0 to 4) is the rating index used as
     * the rate button's tag and as the starDrawables key.
     */
    public ArrayList<View> starViews;
    public AppCompatImageView starImage;
    public AppCompatButton feedbackButton;
    public FrameLayout rateButtonLayout;
    public AppCompatTextView rateTextView;
    public LottieAnimationView animationView;
    public ConstraintLayout giftContainer;
    public ConstraintLayout contentLayout;
    public Group starGroup;
    public String email;
    /**
     * Holds five entries, so its size also fixes the highest rating index at 4.
     */
    public SparseIntArray starDrawables;
    public SharedPreferences preferences;
    /**
     * Stays null when there is no gift list or no gift_name, and gift clicks in onClick are then
     * ignored.
     */
    public GiftItem gift;
    public String giftName;

    /**
     * Kept as one instance so the exact object added in onViewCreated can be removed in
     * onDestroyView.
     */
    public final RateAnimationListener animationListener =
            new RateAnimationListener(11, this);

    /**
     * Shows the rate dialog over activity (the settings screen's rate row); the feedback button
     * writes to the app's feedback address.
     */
    public static void show(FragmentActivity activity) {
        RateDialogFragment dialog = new RateDialogFragment();
        Bundle args = new Bundle();
        android.app.Application application = activity.getApplication();
        // The email argument is set only when the application is that application type; otherwise
        // it is absent, email stays null and the feedback click returns early.
        if (application instanceof net.fenvaro.android.xmlparser.application.AbstractApplication) {
            args.putString("email", ((net.fenvaro.android.xmlparser.application.AbstractApplication) application).getTransitionPair().second);
        }
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "RateDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftName = bundle.getString("gift_name", null);
            email = bundle.getString("email");
        }
        setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Rate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Touches outside the dialog no longer dismiss it.
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.promotion_layout_dialog_rate, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animationView != null) {
            // Unregisters the listener added in onViewCreated so the animation no longer calls
            // back into the fragment after its view is gone.
            animationView.removeAnimatorListener(animationListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.one_star_image_view || id == R.id.two_star_image_view
                || id == R.id.three_star_image_view || id == R.id.four_star_image_view
                || id == R.id.five_star_image_view) {
            rateButtonLayout.setEnabled(true);
            rateTextView.setEnabled(true);
            // Tapping the third star gives pos 2, so stars 0 to 2 become selected and stars 3 and
            // 4 are cleared.
            int pos = starViews.indexOf(v);
            for (int i = 0; i < starViews.size(); i++) {
                starViews.get(i).setSelected(i <= pos);
            }
            // The index is stored boxed as an Integer and is unboxed by the cast in the rate
            // button branch.
            rateButtonLayout.setTag(pos);

            // A missing key returns 0, which leaves the current star image unchanged.
            int drawable = starDrawables.get(pos, 0);
            if (drawable != 0) {
                starImage.setImageResource(drawable);
            }

            List<GiftItem> gifts = AdUtils.giftItems;
            // The visibility check makes the fade run only once; a five-star tap never reveals the
            // panel, but a panel already shown stays visible after a later five-star tap.
            if (!AdUtils.isGiftHidden(requireContext()) && gifts != null && !gifts.isEmpty() && giftName != null
                    && id != R.id.five_star_image_view && giftContainer.getVisibility() != View.VISIBLE) {
                Transition fadeTransition = new Fade();
                fadeTransition.setDuration(300L);
                fadeTransition.setInterpolator(new DecelerateInterpolator());
                // The delayed transition must start before the visibility changes so that
                // TransitionManager animates them as a fade.
                TransitionManager.beginDelayedTransition(contentLayout, fadeTransition);
                giftContainer.setVisibility(View.VISIBLE);
                feedbackButton.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.rate_button_layout) {
            // With no stored tag the dialog only closes and nothing is saved.
            if (rateButtonLayout.getTag() != null) {
                // Only the highest rating leads to the store page
                if ((int) rateButtonLayout.getTag() < starDrawables.size() - 1) {
                    Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), R.string.dialog_fivestar_sub, Toast.LENGTH_SHORT).show();
                    StoreLauncher.openRatePage(requireActivity());
                }
                // Saved for every chosen rating, not only the top one.
                preferences.edit().putBoolean("APP_RATE", true).apply();
            }
            dismiss();
        } else if (id == R.id.feedback_button) {
            // A null or empty address makes the button do nothing.
            if (TextUtils.isEmpty(email)) {
                return;
            }
            // If the package lookup succeeds the subject becomes "Feedback to <app name>
            // v<version>"; if it fails the subject stays "Feedback" and the body has no app line.
            StringBuilder subject = new StringBuilder("Feedback");
            // The leading blank lines leave room for the user's message above the device report.
            StringBuilder text = new StringBuilder("\n\n\n\n\n");
            try {
                PackageInfo pi = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
                subject.append(" to ");
                String appName = getString(pi.applicationInfo.labelRes);
                subject.append(appName);
                subject.append(" v").append(pi.versionName);
                text.append(appName);
                text.append(" v").append(pi.versionName).append("\n\n");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ActivityManager am = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            text.append("Package Name: ").append(requireContext().getPackageName())
                    .append("\nModel: ").append(Build.MODEL)
                    .append("\nOS: Android ").append(Build.VERSION.RELEASE)
                    .append("\nCPU: ").append(Build.HARDWARE).append(", ").append(Arrays.toString(Build.SUPPORTED_ABIS))
                    .append("\nScreen Size: ").append(dm.widthPixels).append("×").append(dm.heightPixels)
                    .append("\nScreen Density: ").append(dm.densityDpi)
                    .append("\nTotal Memory: ").append(mi.totalMem / 1024L / 1024L)
                    .append("M\nFree Memory: ").append(mi.availMem / 1024L / 1024L)
                    .append("M\n").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

            Uri uri = Uri.parse("mailto:");
            String[] rep = new String[]{email};
            // ACTION_SENDTO with a bare mailto: URI targets email apps, and the recipient comes
            // from EXTRA_EMAIL.
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_EMAIL, rep);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            startActivity(Intent.createChooser(intent, "Choose Email Client..."));
        } else if (id == R.id.close_image_view) {
            dismiss();
        } else if ((id == R.id.rate_gift_bg_view || id == R.id.gift_install_button) && gift != null) {
            // The referrer value is percent-encoded (%3D for = and %26 for &), so the whole utm
            // string travels as the single referrer parameter after the package name.
            StoreLauncher.openStorePage(requireActivity(),
                    gift.packageName + "&referrer=utm_source%3Dexamplestudio_exit_rate_ad_" + AdUtils.getReferrerId()
                            + "%26utm_medium%3Dclick_download");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These fields must be assigned before any click arrives, which is why the listeners are
        // attached only at the end of this method.
        starGroup = view.findViewById(R.id.star_group);
        starImage = view.findViewById(R.id.star_image_view);
        AppCompatImageView oneImageView = view.findViewById(R.id.one_star_image_view);
        AppCompatImageView twoImageView = view.findViewById(R.id.two_star_image_view);
        AppCompatImageView threeImageView = view.findViewById(R.id.three_star_image_view);
        AppCompatImageView fourImageView = view.findViewById(R.id.four_star_image_view);
        AppCompatImageView fiveImageView = view.findViewById(R.id.five_star_image_view);
        AppCompatImageView closeImageView = view.findViewById(R.id.close_image_view);
        animationView = view.findViewById(R.id.animation_view);
        feedbackButton = view.findViewById(R.id.feedback_button);
        rateButtonLayout = view.findViewById(R.id.rate_button_layout);
        rateTextView = view.findViewById(R.id.rate_text_view);
        giftContainer = view.findViewById(R.id.gift_container_layout);
        contentLayout = view.findViewById(R.id.rate_content_layout);

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The rate button stays disabled until a star is tapped.
        rateButtonLayout.setEnabled(false);
        starViews = new ArrayList<>(Arrays.asList(oneImageView, twoImageView, threeImageView, fourImageView, fiveImageView));
        starDrawables = new SparseIntArray();
        starDrawables.put(0, R.drawable.ic_rating_1_star);
        starDrawables.put(1, R.drawable.ic_rating_2_star);
        starDrawables.put(2, R.drawable.ic_rating_3_star);
        starDrawables.put(3, R.drawable.ic_rating_4_star);
        starDrawables.put(4, R.drawable.ic_rating_5_star);
        // Paired with the removal in onDestroyView.
        animationView.addAnimatorListener(animationListener);
        List<GiftItem> gifts = AdUtils.giftItems;
        // The hidden-gift check is not made here; it is applied only when a star tap decides
        // whether to reveal the panel.
        if (gifts != null && !gifts.isEmpty() && giftName != null) {
            AppCompatImageView iconImageView = giftContainer.findViewById(R.id.gift_icon_image_view);
            MarqueeTextView titleTextView = giftContainer.findViewById(R.id.gift_title_text_view);
            MarqueeTextView descTextView = giftContainer.findViewById(R.id.gift_desc_text_view);
            MarqueeButton installButton = giftContainer.findViewById(R.id.gift_install_button);
            // Takes the first gift whose package name equals giftName.
            for (GiftItem giftItem : gifts) {
                if (TextUtils.equals(giftItem.packageName, giftName)) {
                    gift = giftItem;
                    break;
                }
            }

            // Fall back to the first gift when none matches the requested name
            if (gift == null) {
                gift = gifts.get(0);
            }

            HashMap<String, String> resTitleMap = GiftTextHelper.getTitleMap(requireContext());
            GiftTextHelper.setTitle(titleTextView, resTitleMap, gift.title, gift.title);
            HashMap<String, String> resDescMap = GiftTextHelper.getDescriptionMap(requireContext());
            GiftTextHelper.setDescription(descTextView, resDescMap, gift.descriptionKey, gift.descriptionText);
            MediaUtils mediaUtils = new MediaUtils(20);
            // Only a non-null return is set on the icon here; the icon view is also passed in
            // through BitmapTargetCallback.
            Bitmap bitmap = mediaUtils.loadCachedBitmap(AdUtils.iconDir, gift, new BitmapTargetCallback(iconImageView, 3));
            if (bitmap != null) {
                iconImageView.setImageBitmap(bitmap);
            }
            // Both the panel background and the install button lead to the same store page in
            // onClick.
            giftContainer.findViewById(R.id.rate_gift_bg_view).setOnClickListener(this);
            installButton.setOnClickListener(this);
        } else {
            // Without a gift the feedback button is hidden as well, and the star branch never
            // shows it again because its gift condition fails.
            feedbackButton.setVisibility(View.GONE);
            giftContainer.setVisibility(View.GONE);
        }

        // Every star shares this fragment as its listener, and onClick tells them apart by view
        // id.
        for (View v : starViews) {
            v.setOnClickListener(this);
        }
        closeImageView.setOnClickListener(this);
        rateButtonLayout.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }
}
