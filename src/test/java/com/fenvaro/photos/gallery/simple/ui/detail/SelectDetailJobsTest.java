/*
 * Seeds the five-item library and opens the picker with the app's own multi-pick extras, capped at
 * two items. It taps the zoom icon of grid cell 1 and launches, by hand, the preview intent the
 * picker recorded, pausing and stopping the picker first. In the preview the check toggles the
 * current page: the title counts "[n selected]", a third pick brings the limit toast, and a second
 * tap on a picked page drops it. Going back finishes the preview; the resumed picker shows a count
 * of 1 and its next button returns RESULT_OK with one path under "key-select-paths".
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import com.fenvaro.photos.gallery.simple.ui.select.SelectJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.StartTest;
import stubs.media.MediaFixture;

/** SelectDetailActivity as the picker opens it: a grid cell's zoom icon previews the item while picking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SelectDetailJobsTest {

    @After
    public void tearDown() {
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.closeAll();
        album.ui.AlbumsTabJobsTest.end();
    }

    @Test
    public void selectAndUnselectWithinTheMaximumThenFinish() throws Exception {
        SelectJobsTest.seed();
        // The app's own multi-pick (TimeFragment.openGallerySelect's keys), at most two photos.
        Bundle args = new Bundle();
        args.putInt("args-media-type", 2);
        // The maximum of 2 is what makes the third check get refused; the minimum of 1 lets a
        // single remaining pick finish.
        args.putInt("args-max-select-count", 2);
        args.putInt("args-min-select-count", 1);
        args.putBoolean("args-finish-activity", true);
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CGallerySelectActivity.class).putExtras(args)).setup();
        Activity picker = controller.get();
        MediaFixture.awaitTrue("the grid", () -> {
            RecyclerView grid = picker.findViewById(R.id.recycler_view);
            // The zoom icon of cell index 1 is tapped next, so enough cells must be laid out for
            // that child to exist.
            return grid != null && grid.getChildCount() >= 3;
        });
        // Gives the cells time to load their images, since a cell takes taps only once loaded.
        StartTest.settle(500);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        grid.getChildAt(1).findViewById(R.id.cgallery_zoom_icon).performClick();
        StartTest.settle(200);
        // Robolectric records started activities on the shadow instead of running them, so the
        // test takes the preview intent and starts it itself.
        Intent preview = shadowOf(picker).getNextStartedActivity();
        controller.pause().stop(); // the preview covers the picker
        Activity detail = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(preview);
        StartTest.settle(1000);
        ViewPager2 pager = detail.findViewById(R.id.detail_pager);
        View check = detail.findViewById(R.id.select_detail_check);
        View title = detail.findViewById(R.id.select_detail_title);
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.enterTransitionEnds(detail); // the bars fade in once the page has flown in
        // The pager opens on the zoomed item, so this first check selects it. The path left at the
        // end, IMG_0002, shows that this is the item that stays selected through the later
        // toggles.
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.tap(check);
        assertEquals("[1 selected]", StartTest.texts(title, 0).toString());
        // Page 0 is the newest photo, Screenshot_0001 (day2 against day1), so checking it makes
        // two of the maximum two.
        pager.setCurrentItem(0, false);
        StartTest.settle(300);
        check.performClick();
        assertEquals("[2 selected]", StartTest.texts(title, 0).toString());
        pager.setCurrentItem(2, false);
        StartTest.settle(300);
        // Page 2 is IMG_0001; with two already picked the check is refused and the count stays at
        // 2.
        check.performClick(); // a third is refused
        // The limit toast is formatted with the maximum, 2.
        assertEquals(detail.getString(R.string.toast_limit_decos, 2), ShadowToast.getTextOfLatestToast());
        assertEquals("[2 selected]", StartTest.texts(title, 0).toString());
        pager.setCurrentItem(0, false);
        StartTest.settle(300);
        check.performClick(); // and the second dropped
        assertEquals("[1 selected]", StartTest.texts(title, 0).toString());
        detail.findViewById(R.id.select_detail_back).performClick();
        StartTest.settle(300);
        assertTrue(detail.isFinishing());
        // The picker resumes to show the selection the preview left: IMG_0002 alone.
        controller.start().resume();
        StartTest.settle(300);
        assertEquals("1", StartTest.texts(picker.findViewById(R.id.select_multi_count), 0).get(0));
        picker.findViewById(R.id.cgallery_select_multi_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The app's own pick returns file paths, not Uris, under "key-select-paths".
        java.util.List<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra("key-select-paths");
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).endsWith("DCIM/Camera/IMG_0002.jpg"));
    }
}
