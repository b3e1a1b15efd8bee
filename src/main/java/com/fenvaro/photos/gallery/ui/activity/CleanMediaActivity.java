/*
 * Hosts the media clean screen. onCreate takes the dark or light theme from the shared night-mode
 * state and builds the layout. On a fresh start it adds a CleanMediaFragment whose arguments carry
 * the "key-clean-item" value from the launching intent.
 */
package com.fenvaro.photos.gallery.ui.activity;

import app.settings2.AppSettings;

import app.lifecycle2.BaseGalleryActivity;

import app.clean.CleanMediaFragment;

import helpers.DbQuery;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import gallery.photos.quickpic.album.R;

import wallpaper.NightModeChecker;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public class CleanMediaActivity extends BaseGalleryActivity {
    public static final int DEFAULT_ITEM = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Create the shared night-mode state once, otherwise only point it at this activity
        NightModeChecker current = NightModeChecker.instance;
        // NightModeChecker.instance is a static shared by activities. Only the first creation
        // reads the theme mode from settings. Later ones only point the weak reference at this
        // activity, so the checker never holds the activity strongly.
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
        int themeId = nightMode ? R.style.CGallery_Clean_Media_Dark : R.style.CGallery_Clean_Media_Light;
        // setTheme runs before super.onCreate and setContentView so that the inflated layout picks
        // up the chosen style.
        setTheme(themeId);
        super.onCreate(savedInstanceState);
        DbQuery.setupSystemBars(this, nightMode, 0, false, false, 0, 30);
        setContentView(R.layout.activity_clean_media);
        applyScreenFlip(AppSettings.Companion.getInstance(this).getScreenFlip());
        // After a recreation the fragment manager restores the fragment already added, so adding
        // it again here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Defaults to 1 when the intent sets no item. The value is passed on unchanged in the
        // fragment's arguments.
        int item = intent.getIntExtra("key-clean-item", 1);
        Fragment fragment = new CleanMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-clean-item", item);
        fragment.setArguments(bundle);
        DbQuery.addFragment(this, fragment, R.id.container, "CleanMediaFragment", 16);
    }
}
