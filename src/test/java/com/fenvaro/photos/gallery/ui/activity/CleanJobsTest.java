package com.fenvaro.photos.gallery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.clean.CleanMediaFragment;
import app.cleanup.GalleryRepository;
import app.media.clean.MediaItem;
import app.slideshow.SlideShowSettings;


import gallery.photos.quickpic.album.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import start.StartTest;

import stubs.media.MediaFixture;


/** Clean-up: the scan screen's totals and rows, a row's media in select mode, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CleanJobsTest {

    @Before
    public void setUp() {
        reset();
    }

    /**
     * A test starts a new app, while the app's singletons outlive it in the same class loader: they
     * are let go, so that the repository watches this app's MediaStore and the settings are its own.
     */
    @After
    public void tearDown() {
        reset();
    }

    public static void reset() {
        SlideShowSettings.instance = null;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        album.ui.AlbumsTabJobsTest.end();
    }

    /** Home, the Albums tab, its clean-up entry: the clean-up screen, scanned. */
    static Activity scanned() throws Exception {
        return scanned(StartTest.start(true));
    }

    static Activity scanned(Activity home) throws Exception {
        home.findViewById(R.id.home_nav_item_2).performClick();
        MediaFixture.awaitTrue("the clean-up entry", () -> cell(home.findViewById(R.id.album_list), "Clean up") != null);
        cell(home.findViewById(R.id.album_list), "Clean up").performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotosCleanActivity.class.getName(), intent.getComponent().getClassName());
        Activity clean = StartTest.launch(intent);
        MediaFixture.awaitTrue("the totals", () -> clean.findViewById(R.id.clean_total_layout).isShown());
        return clean;
    }

    @Test
    public void scanShowsTotalsAndRows() throws Exception {
        Activity clean = scanned();
        // The toolbar shows the title itself: the collapsing layout draws no large one over the totals.
        assertFalse(((CollapsingToolbarLayout) clean.findViewById(R.id.clean_toolbar).getParent()).isTitleEnabled());
        assertEquals("[1]", StartTest.texts(clean.findViewById(R.id.clean_image_size), 0).toString());
        assertEquals("[1]", StartTest.texts(clean.findViewById(R.id.clean_video_size), 0).toString());
        // Screenshots hold the screenshot and the screen recording; nothing is large, binned or downloaded.
        assertEquals("[Screenshots, 0KB, 2 screenshots can be cleaned up]", StartTest.texts(clean.findViewById(R.id.clean_screen_shot), 0).toString());
        assertEquals("[Large videos, Nothing found]", StartTest.texts(clean.findViewById(R.id.clean_over_size_video), 0).toString());
        assertEquals("[Recycle bin, Nothing found]", StartTest.texts(clean.findViewById(R.id.clean_recycler), 0).toString());
        assertEquals("[Downloads, Nothing found]", StartTest.texts(clean.findViewById(R.id.clean_download_video), 0).toString());
    }

    /** A row opens its media by date in select mode; select all shows the size; the delete, once the user allows the
     * system's delete request (the code asks MediaStore.createDeleteRequest), updates the totals. */
    @Test
    public void rowOpensItsMediaToSelectAndDelete() throws Exception {
        Activity clean = scanned();
        clean.findViewById(R.id.clean_screen_shot).performClick();
        Intent next = shadowOf(clean).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("key-clean-item", 0));
        Activity media = StartTest.launch(next);
        RecyclerView list = media.findViewById(R.id.recycler_view);
        MediaFixture.awaitTrue("the screenshots", () -> list.getChildCount() > 0);
        assertEquals("[0 selected, May 2024, 0:03, Delete 0 B]", StartTest.texts(media.getWindow().getDecorView(), 0).toString());

        media.findViewById(R.id.select_all).performClick();
        StartTest.settle(300);
        List<String> selected = StartTest.texts(media.getWindow().getDecorView(), 0);
        assertEquals("2 selected", selected.get(0));
        long size = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/Screenshot_0001.jpg").length()
                + new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/Record_0001.mp4").length();
        assertEquals("Delete " + size + " B", selected.get(selected.size() - 1));

        media.findViewById(R.id.clean_delete_text).performClick();
        StartTest.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // The system's delete request: the user allows it and the system deletes the rows.
        ShadowActivity.IntentSenderRequest request = shadowOf(media).getLastIntentSenderRequest();
        ContentResolver resolver = media.getContentResolver();
        CleanMediaFragment fragment = (CleanMediaFragment) ((FragmentActivity) media).getSupportFragmentManager().findFragmentByTag("CleanMediaFragment");
        for (Object item : fragment.updatedMediaItems) {
            resolver.delete(((MediaItem) item).getItemUri(), null, null);
        }
        shadowOf(media).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        MediaFixture.awaitTrue("the totals", () -> StartTest.texts(clean.findViewById(R.id.clean_screen_shot), 0).contains("Nothing found"));
        assertEquals("[0]", StartTest.texts(clean.findViewById(R.id.clean_image_size), 0).toString());
        assertEquals("[0]", StartTest.texts(clean.findViewById(R.id.clean_video_size), 0).toString());
    }

    /** A month's box in the media list selects that month's media, none of the next month's. */
    @Test
    public void aMonthsBoxSelectsThatMonthAlone() throws Exception {
        Activity home = StartTest.start(true);
        MediaFixture.addImage(home.getContentResolver(), "Pictures/Screenshots", "Screenshot_0002.jpg", 36, 64, 1_711_958_400_000L); // 1 April 2024
        MediaFixture.awaitTrue("the April screenshot", () -> GalleryRepository.instance.repository.imageList.size() == 4);
        Activity clean = scanned(home);
        clean.findViewById(R.id.clean_screen_shot).performClick();
        Activity media = StartTest.launch(shadowOf(clean).getNextStartedActivity());
        RecyclerView list = media.findViewById(R.id.recycler_view);
        MediaFixture.awaitTrue("the screenshots", () -> list.getChildCount() > 0);
        assertEquals("May 2024", StartTest.texts(list.getChildAt(0), R.id.title).get(0));
        list.getChildAt(0).findViewById(R.id.check_box).performClick();
        StartTest.settle(300);
        assertEquals("2 selected", StartTest.texts(media.getWindow().getDecorView(), 0).get(0));
    }

    /** The album cell titled name, or null. */
    static View cell(RecyclerView albums, String name) {
        for (int i = 0; albums != null && i < albums.getChildCount(); i++) {
            if (StartTest.texts(albums.getChildAt(i), R.id.album_item_title).contains(name)) {
                return albums.getChildAt(i);
            }
        }
        return null;
    }
}
