/*
 * Sends the app a view request the way another app would, for the seeded screenshot: an
 * ACTION_VIEW intent with the item's MediaStore Uri and "image/jpeg", limited to the app's own
 * package. The activity the package manager resolves for that intent is launched. Once its title
 * has text, the test checks that the activity is ActionViewActivity, that the title shows the file
 * name without its extension, and that the detail fragment's current item carries the same Uri.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import app.cleanup.GalleryRepository;
import app.media.clean.MediaItem;

import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartTest;
import stubs.media.MediaFixture;

/** ActionViewActivity as another app opens it: ACTION_VIEW with a MediaStore Uri and its type (the manifest's filter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ActionViewJobsTest {

    /** The process ends with its test: the next one starts its own repository and settings. */
    @org.junit.After
    public void tearDown() {
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.closeAll();
        album.ui.AlbumsTabJobsTest.end();
    }

    @Test
    public void showsTheUriAnotherAppSends() throws Exception {
        Activity home = StartTest.start(true);
        MediaItem shot = null;
        // The loop keeps the last item whose display name matches; with no match, shot stays null
        // and the getUri call below throws.
        for (MediaItem item : GalleryRepository.instance.repository.imageList) {
            if ("Screenshot_0001.jpg".equals(item.displayName)) {
                shot = item;
            }
        }
        Uri uri = shot.getUri();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg");
        view.setPackage(home.getPackageName());
        // setClassName pins the intent to the class the manifest's filter resolved, so the launch
        // goes wherever the filter sends it rather than to a class the test names.
        Activity viewer = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(home.getPackageManager().resolveActivity(view, 0).activityInfo == null ? null
                : view.setClassName(home, home.getPackageManager().resolveActivity(view, 0).activityInfo.name));
        TextView title = viewer.findViewById(R.id.tv_title);
        // The title is filled in after launch, so the test polls until it has any text before
        // reading it.
        MediaFixture.awaitTrue("the item", () -> title.getText().length() > 0);
        assertEquals(ActionViewActivity.class, viewer.getClass());
        assertEquals("Screenshot_0001", title.getText().toString());
        assertEquals(uri, ((ActionViewActivity) viewer).getDetailFragment().getCurrentItem().getUri());
    }
}
