/*
 * Hosts the photos clean screen in a CleanFragment, themed dark or light from the shared
 * night-mode state, with a scale-and-fade animation on opening and closing. When a shared-element
 * return brings back a MediaItem, the item is reposted over EventBus as an ActivityReenterEvent.
 * Each destroy posts PhotosCleanEvent(0) to the default bus.
 */
package com.fenvaro.photos.gallery.ui.activity;

import helpers.DbQuery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import app.media.clean.MediaItem;

import app.lifecycle2.BaseGalleryActivity;

import app.clean.CleanFragment;

import events.ActivityReenterEvent;

import gallery.photos.quickpic.album.R;

import messages.PhotosCleanEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import wallpaper.NightModeChecker;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.AppSettings;

public class PhotosCleanActivity extends BaseGalleryActivity {

    @Override
    public final void finish() {
        super.finish();
        // Calling overridePendingTransition right after finish replaces the closing animation with
        // the scale-and-fade-out.
        overridePendingTransition(0, R.anim.anim_scale_alpha_out);
    }

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. The extras class loader is set before reading so that the
        // MediaItem parcelable can be rebuilt with the app's class. The event is posted only when
        // an item came back, and the fragment string may be null.
        if (resultCode == -1 && intent != null) {
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = intent.getParcelableExtra("key-result-shared");
            String stringExtra = intent.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, stringExtra));
            }
        }
        super.onActivityReenter(resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: the new screen scales in while the previous one fades out.
        overridePendingTransition(R.anim.anim_scale_alpha_in, android.R.anim.fade_out);
        // Create the shared night-mode state once, otherwise only point it at this activity
        NightModeChecker current = NightModeChecker.instance;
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
        setTheme(nightMode ? R.style.CGallery_Photos_Clean_Dark : R.style.CGallery_Photos_Clean_Light);
        super.onCreate(savedInstanceState);
        // The colour argument follows the theme: black in night mode, white otherwise.
        DbQuery.setupSystemBars(this, true, 0, false, nightMode, nightMode ? Color.BLACK : Color.WHITE, 6);
        applyScreenFlip(AppSettings.Companion.getInstance(this).getScreenFlip());
        setContentView(R.layout.activity_photos_clean);
        // On a recreation the restored CleanFragment is reused, so adding another would duplicate
        // it.
        if (savedInstanceState != null) {
            return;
        }
        DbQuery.addFragment(this, new CleanFragment(), R.id.container, "PhotosCleanFragment", 16);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, including one caused by a configuration
        // change.
        EventBus.getDefault().post(new PhotosCleanEvent(0));
    }
}
