/*
 * Hosts a CutoutChildrenFragment built from the launching intent's extras, themed night or light
 * by the shared NightModeChecker. Results that reach the activity are passed on to the fragment. A
 * successful reentry result carrying a MediaItem is posted on the default EventBus as an
 * ActivityReenterEvent. The fragment field is set only when the intent has extras, and
 * onActivityResult throws if it was never set.
 */
package com.fenvaro.photos.gallery.simple.ui.children;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lifecycle2.BaseGalleryActivity;

import cutout.children.CutoutChildrenFragment;

import events.ActivityReenterEvent;

import gallery.photos.quickpic.album.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import app.media.clean.MediaItem;

import org.greenrobot.eventbus.EventBus;

import app.settings2.AppSettings;

import wallpaper.NightModeChecker;

import helpers.DbQuery;

public final class CutoutAlbumChildrenActivity extends BaseGalleryActivity {
    /**
     * Assigned in onCreate only when the intent has extras.
     */
    public CutoutChildrenFragment childrenFragment;

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so only successful results that carry an intent are examined.
        if (resultCode == -1 && intent != null) {
            // The class loader must be set before reading the parcelable extra, or MediaItem
            // cannot be rebuilt from the parcel.
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent.getParcelableExtra("key-result-shared");
            // The string extra may be null. The event is still posted with it whenever the media
            // item is present.
            String stringExtra = intent.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, stringExtra));
            }
        }
        // The superclass runs for every result code, whether or not an event was posted.
        super.onActivityReenter(resultCode, intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Throws UninitializedPropertyAccessException when the activity was started without
        // extras, because no fragment was created in that case.
        CutoutChildrenFragment cutoutChildrenFragment = this.childrenFragment;
        if (cutoutChildrenFragment != null) {
            cutoutChildrenFragment.onActivityResult(requestCode, resultCode, intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mChildrenFragment");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        CutoutChildrenFragment cutoutChildrenFragment;
        super.onCreate(bundle);
        // Passing zero for both animations suppresses the enter transition.
        overridePendingTransition(0, 0);
        // Create the shared checker on first use, otherwise only point it at this activity
        NightModeChecker current = NightModeChecker.instance;
        if (current == null) {
            NightModeChecker checker = new NightModeChecker();
            // The theme mode is read from AppSettings only when the checker is first created.
            // Later activities just replace its context reference.
            checker.themeMode = (checker.settings = AppSettings.Companion.getInstance(this)).getThemeMode();
            // A weak reference lets the shared checker outlive this activity without keeping it in
            // memory.
            checker.contextRef = new WeakReference<>(this);
            NightModeChecker.instance = checker;
        } else {
            current.contextRef = new WeakReference<>(this);
        }
        NightModeChecker instance = NightModeChecker.instance;
        Intrinsics.checkNotNull(instance);
        boolean isNightMode = instance.isNightMode();
        // The theme has to be set before setContentView, so that the layout inflates with the
        // chosen style.
        setTheme(isNightMode ? R.style.CGallery_Cutout_Children_Night : R.style.CGallery_Cutout_Children_Light);
        setContentView(R.layout.activity_album_children);
        // The system bars follow the same night flag as the theme.
        DbQuery.setupSystemBars(this, isNightMode, 0, false, false, 0, 30);
        Bundle extras = getIntent().getExtras();
        // Without extras, no fragment is added and the container stays empty.
        if (extras != null) {
            CutoutChildrenFragment newFragment = new CutoutChildrenFragment();
            newFragment.setArguments(extras);
            this.childrenFragment = newFragment;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            CutoutChildrenFragment currentFragment = this.childrenFragment;
            if (currentFragment != null) {
                cutoutChildrenFragment = currentFragment;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mChildrenFragment");
                throw null;
            }
            transaction.replace(R.id.fragment_container, cutoutChildrenFragment, null);
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the change being lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
