/*
 * Picker variant that hosts a SelectWithTimeFragment and passes the intent extras straight through
 * as its arguments. The theme follows the NightModeChecker singleton, after the "args-dark-theme"
 * extra has had a chance to force its themeMode to 1. Items returned by a shared-element return
 * are re-posted on EventBus, as on the plain select screen.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import helpers.DbQuery;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.album.select.SelectWithTimeFragment;

import app.media.clean.MediaItem;

import app.lifecycle2.BaseGalleryActivity;

import events.ActivityReenterEvent;

import org.greenrobot.eventbus.EventBus;

import wallpaper.NightModeChecker;

public final class CGallerySelectWithTimeActivity extends BaseGalleryActivity {
    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        if (resultCode == -1 && intent != null) {
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent.getParcelableExtra("key-result-shared");
            String stringExtra = intent.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, stringExtra));
            }
        }
        super.onActivityReenter(resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle bundle2;
        Bundle extras = getIntent().getExtras();
        // An empty bundle keeps getBoolean and setArguments working when the intent has no extras.
        if (extras == null) {
            bundle2 = new Bundle();
        } else {
            bundle2 = extras;
        }
        NightModeChecker checker = NightModeChecker.getInstance(this);
        // A true extra forces dark mode through the checker. A false or missing one leaves the
        // stored mode, so the theme can still be dark.
        if (bundle2.getBoolean("args-dark-theme")) {
            checker.themeMode = 1;
        }
        boolean dark = NightModeChecker.getInstance(this).isNightMode();
        setTheme(dark ? gallery.photos.quickpic.album.R.style.CGallery_Select_With_Time_Dark : gallery.photos.quickpic.album.R.style.CGallery_Select_With_Time_Light);
        DbQuery.setupSystemBars(this, dark, 0, false, false, 0, 30);
        super.onCreate(bundle);
        setContentView(gallery.photos.quickpic.album.R.layout.activity_select);
        // Added only on first creation; after recreation the fragment manager restores it.
        if (bundle == null) {
            Fragment fragment = new SelectWithTimeFragment();
            fragment.setArguments(bundle2);
            DbQuery.addFragment(this, fragment, gallery.photos.quickpic.album.R.id.select_container, SelectWithTimeFragment.class.getSimpleName(), false, false);
        }
        onSetupFinished();
    }
}
