/*
 * Hosts a CutoutDetailFragment with sourceType 0, themed light or dark. The fragment's arguments
 * are the bundle passed to createDetailFragment, which may be null. The fragment is shown only on
 * first creation, and activity results are passed on to it.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout;

import android.content.Intent;
import android.os.Bundle;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;

import app.detail2.CutoutDetailFragment;

public final class CutoutDetailActivity extends DetailActivity {
    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        int sourceType = CutoutDetailFragment.DEFAULT_SOURCE_TYPE;
        CutoutDetailFragment cutoutDetailFragment = new CutoutDetailFragment();
        cutoutDetailFragment.setArguments(bundle);
        cutoutDetailFragment.sourceType = 0;
        return cutoutDetailFragment;
    }

    @Override
    public final void applyAdState(boolean dark) {
        setTheme(dark ? gallery.photos.quickpic.album.R.style.CGallery_Cutout_Detail_Dark : gallery.photos.quickpic.album.R.style.CGallery_Cutout_Detail_Light);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the fragment receives results for requests it launched.
        getDetailFragment().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (bundle == null) {
            showDetailFragment();
        }
    }
}
