/*
 * Hosts a SelectDetailFragment for picking items from a full-screen detail view, themed light or
 * dark. It shows the fragment only on first creation and sets up the system bars. It also fixes a
 * screen-flip value for the life of the screen.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import helpers.DbQuery;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.detail.SelectDetailFragment;

import app.settings2.AppSettings;

public final class SelectDetailActivity extends DetailActivity {
    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        // The selection limit comes from "args-max-select-count". It falls back to 9 when the
        // bundle is null or the key is missing.
        int maxSelectCount = bundle != null ? bundle.getInt("args-max-select-count", 9) : 9;
        int initialState = SelectDetailFragment.initialState;
        SelectDetailFragment selectDetailFragment = new SelectDetailFragment();
        selectDetailFragment.maxSelectCount = maxSelectCount;
        selectDetailFragment.setArguments(null);
        return selectDetailFragment;
    }

    @Override
    public final boolean tryShowAd() {
        return true;
    }

    @Override
    public final void applyAdState(boolean dark) {
        setTheme(dark ? gallery.photos.quickpic.album.R.style.CGallery_Select_Detail_Dark : gallery.photos.quickpic.album.R.style.CGallery_Select_Detail_Light);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            showDetailFragment();
        }
        DbQuery.setupSystemBars(this, true, 0, false, false, 0, 30);
        AppSettings.SettingsHolder lockObject = AppSettings.Companion;
        // On first creation the global setting is read and stored under "key-detail-screen-flip".
        // After recreation the stored value is read back, defaulting to -1, so the screen keeps
        // the flip it started with even if the setting changed meanwhile.
        int screenFlip = bundle == null ? lockObject.getInstance(this).getScreenFlip() : lockObject.getInstance(this).sharedPreferences.getInt("key-detail-screen-flip", -1);
        if (bundle == null) {
            SharedPreferences.Editor editor = lockObject.getInstance(this).sharedPreferences.edit();
            editor.putInt("key-detail-screen-flip", screenFlip);
            editor.apply();
        }
        applyScreenFlip(screenFlip);
    }
}
