/*
 * Media picker screen that hosts a MediaSelectFragment. onCreate picks a dark or light theme from
 * the "args-dark-theme" extra, or from the NightModeChecker singleton when there are no extras.
 * The theme and system bars are applied before super.onCreate. The intent extras are then copied
 * into the fragment's arguments and rewritten for PICK and GET_CONTENT requests from other apps.
 * An item returned by a shared-element return is re-posted on EventBus, and back press reports
 * result code 0.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import helpers.DbQuery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.album.select.MediaSelectFragment;

import app.media.clean.MediaItem;

import app.lifecycle2.BaseGalleryActivity;

import java.lang.ref.WeakReference;

import events.ActivityReenterEvent;

import org.greenrobot.eventbus.EventBus;

import callback.CGalleryCallback;

import kotlin.jvm.internal.Intrinsics;

import wallpaper.NightModeChecker;

import app.settings2.AppSettings;

public final class CGallerySelectActivity extends BaseGalleryActivity {
    @Override
    public final void setupCallback() {
        super.setupCallback();
        CGalleryCallback callback = CGalleryCallback.getInstance();
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(callback.cGalleryCallback, "getCGalleryCallback(...)");
            new WeakReference<>(this);
        }
    }

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        // -1 is RESULT_OK. The class loader must be set so the MediaItem parcelable can be
        // unmarshalled from the extras.
        if (resultCode == -1 && intent != null) {
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent.getParcelableExtra("key-result-shared");
            String stringExtra = intent.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                // Posted only when an item came back; the fragment name may be null.
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, stringExtra));
            }
        }
        super.onActivityReenter(resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // 0 is RESULT_CANCELED. It is set before super.onBackPressed finishes the activity, so the
        // caller sees a cancel.
        setResult(0, new Intent());
        super.onBackPressed();
        CGalleryCallback callback = CGalleryCallback.getInstance();
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(callback.cGalleryCallback, "getCGalleryCallback(...)");
            new WeakReference<>(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int hashCode;
        Bundle extras = getIntent().getExtras();
        AppSettings.SettingsHolder lockObject = AppSettings.Companion;
        boolean dark;
        // When any extras exist, the extra alone decides, and a missing key means light; the
        // checker is not consulted.
        if (extras != null) {
            dark = extras.getBoolean("args-dark-theme");
        } else {
            NightModeChecker current = NightModeChecker.instance;
            // The singleton is created lazily from the stored theme mode. Either way it is pointed
            // at this activity before isNightMode is asked.
            if (current == null) {
                NightModeChecker created = new NightModeChecker();
                created.themeMode = (created.settings = lockObject.getInstance(this)).getThemeMode();
                created.contextRef = new WeakReference<>(this);
                NightModeChecker.instance = created;
            } else {
                current.contextRef = new WeakReference<>(this);
            }
            NightModeChecker checker = NightModeChecker.instance;
            Intrinsics.checkNotNull(checker);
            dark = checker.isNightMode();
        }
        // The checker singleton is created if it is missing and pointed at this activity in either
        // case. A dark extra then forces its themeMode to 1.
        NightModeChecker current = NightModeChecker.instance;
        if (current == null) {
            NightModeChecker created = new NightModeChecker();
            created.themeMode = (created.settings = lockObject.getInstance(this)).getThemeMode();
            created.contextRef = new WeakReference<>(this);
            NightModeChecker.instance = created;
        } else {
            current.contextRef = new WeakReference<>(this);
        }
        NightModeChecker checker = NightModeChecker.instance;
        Intrinsics.checkNotNull(checker);
        if (dark) {
            checker.themeMode = 1;
        }
        // The theme must be set before super.onCreate and setContentView so that the views inflate
        // with it.
        setTheme(dark ? gallery.photos.quickpic.album.R.style.CGallery_Select_Dark : gallery.photos.quickpic.album.R.style.CGallery_Select_Light);
        DbQuery.setupSystemBars(this, dark, 0, false, false, 0, 30);
        super.onCreate(bundle);
        setContentView(gallery.photos.quickpic.album.R.layout.activity_select);
        applyScreenFlip(lockObject.getInstance(this).getScreenFlip());
        String action = getIntent().getAction();
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            extras2.getBundle("args-select-bundle");
        }
        // Copying the extras means the rewrites below do not change the intent's own extras.
        Bundle bundle3 = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        // Another app's ACTION_PICK or ACTION_GET_CONTENT rewrites the arguments: media type, gif
        // filter, finish flag and selection limit.
        if (action != null && (TextUtils.equals("android.intent.action.PICK", action) || TextUtils.equals("android.intent.action.GET_CONTENT", action))) {
            String type = getIntent().getType();
            // video/* -> 4, image/* -> 2, anything else -> 1
            bundle3.putInt("args-media-type", (type != null && ((hashCode = type.hashCode()) == 452781974 ? type.equals("video/*") : hashCode == 1911932022 && type.equals("image/*"))) ? type.equals("video/*") ? 4 : 2 : 1);
            // Writing back the value just read turns a missing key into an explicit false.
            bundle3.putBoolean("args-filter-out-gif", bundle3.getBoolean("args-filter-out-gif"));
            bundle3.putBoolean("args-finish-activity", true);
            // Multiple selection is capped at 10 items, single selection at 1.
            if (getIntent().getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
                bundle3.putInt("args-max-select-count", 10);
            } else {
                bundle3.putInt("args-max-select-count", 1);
            }
        }
        // Added only on first creation; after recreation the restored fragment keeps its
        // arguments.
        if (bundle == null) {
            Fragment fragment = new MediaSelectFragment();
            fragment.setArguments(bundle3);
            DbQuery.addFragment(this, fragment, gallery.photos.quickpic.album.R.id.select_container, MediaSelectFragment.class.getSimpleName(), false, false);
        }
        onSetupFinished();
    }
}
