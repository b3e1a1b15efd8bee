/*
 * Hosts the album picker. Before the base onCreate, it makes sure the shared NightModeChecker
 * exists and points at this activity, then uses its answer for both the theme and the system bars.
 * When a shared-element return brings back a media item, that item is posted on the default
 * EventBus.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.lifecycle2.BaseGalleryActivity;

import org.greenrobot.eventbus.EventBus;

import events.ActivityReenterEvent;

import gallery.photos.quickpic.album.R;

import app.media.clean.MediaItem;

import app.album.picker.AlbumPickerFragment;

import app.settings2.AppSettings;

import wallpaper.NightModeChecker;

import helpers.DbQuery;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class GalleryPickerActivity extends BaseGalleryActivity {
    @Override
    public final void onActivityReenter(int i, Intent intent) {
        Intent intent2;
        // -1 is RESULT_OK; any other result code skips the event.
        if (i == -1 && (intent2 = intent) != null) {
            // The class loader must be set before the parcelable is read so MediaItem can be
            // unparcelled.
            intent2.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent2.getParcelableExtra("key-result-shared");
            String stringExtra = intent2.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, stringExtra));
            }
        }
        // The base still runs for every result code.
        super.onActivityReenter(i, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        NightModeChecker checker = NightModeChecker.instance;
        AppSettings.SettingsHolder settingsHolder = AppSettings.Companion;
        // The singleton is made once and takes its theme mode from settings; later activities only
        // swap in their own context, held weakly so the static instance does not keep a finished
        // activity alive.
        if (checker == null) {
            NightModeChecker newChecker = new NightModeChecker();
            newChecker.themeMode = (newChecker.settings = settingsHolder.getInstance(this)).getThemeMode();
            newChecker.contextRef = new WeakReference<>(this);
            NightModeChecker.instance = newChecker;
        } else {
            checker.contextRef = new WeakReference<>(this);
        }
        NightModeChecker companion = NightModeChecker.instance;
        Objects.requireNonNull(companion);
        boolean isNightMode = companion.isNightMode();
        // Set before super.onCreate and setContentView so the layout inflates with this theme.
        setTheme(isNightMode ? R.style.CGallery_Picker_Dark : R.style.CGallery_Picker_Light);
        super.onCreate(bundle);
        DbQuery.setupSystemBars(this, isNightMode, 0, false, false, 0, 30);
        setContentView(R.layout.activity_picker);
        Bundle extras = getIntent().getExtras();
        // The container fits system windows unless the caller passed key-full-screen as true; with
        // no extras the layout's own setting stays.
        if (extras != null) {
            ((FrameLayout) findViewById(R.id.picker_container)).setFitsSystemWindows(!extras.getBoolean("key-full-screen", false));
        }
        // Added only on a fresh start; the intent extras, possibly null, become the fragment's
        // arguments, and the class's simple name becomes its tag.
        if (bundle == null) {
            Intent intent = getIntent();
            Bundle arguments = intent != null ? intent.getExtras() : null;
            Fragment fragment = new AlbumPickerFragment();
            fragment.setArguments(arguments);
            DbQuery.addFragment(this, fragment, R.id.picker_container, AlbumPickerFragment.class.getSimpleName(), 16);
        }
        applyScreenFlip(settingsHolder.getInstance(this).getScreenFlip());
    }
}
