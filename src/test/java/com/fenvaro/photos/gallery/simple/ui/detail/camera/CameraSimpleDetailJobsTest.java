package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import app.cleanup.GalleryRepository;
import app.media.clean.MediaItem;

import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import start.StartTest;
import stubs.media.MediaFixture;

/** CameraSimpleDetailActivity as the camera opens it after a capture: the capture's Uri and "key-album-path". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CameraSimpleDetailJobsTest {

    /** The process ends with its test: the next one starts its own repository and settings. */
    @org.junit.After
    public void tearDown() {
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.closeAll();
        album.ui.AlbumsTabJobsTest.end();
    }

    @Test
    public void showsTheCapture() throws Exception {
        Activity home = StartTest.start(true);
        MediaItem capture = null;
        for (MediaItem item : GalleryRepository.instance.repository.videoList) {
            if ("VID_0001.mp4".equals(item.displayName)) {
                capture = item;
            }
        }
        Intent intent = new Intent(home, CameraSimpleDetailActivity.class).setData(capture.getUri())
                .putExtra("key-album-path", new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").getPath());
        final Activity review = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(intent);
        StartTest.settle(1500);
        CameraSimpleDetailActivity camera = (CameraSimpleDetailActivity) review;
        // The capture's album, newest first, open on the capture.
        assertEquals(java.util.Arrays.asList("VID_0001.mp4", "IMG_0002.jpg", "IMG_0001.jpg"), MediaFixture.names(camera.getDetailFragment().items));
        assertEquals(capture.getUri(), camera.getDetailFragment().getCurrentItem().getUri());
        assertEquals("VID_0001", StartTest.texts(review.findViewById(R.id.tv_title), 0).get(0));
        // The capture deleted elsewhere (MediaStore tells the app): the review goes on with the album.
        review.getContentResolver().delete(capture.getUri(), null, null);
        review.getContentResolver().notifyChange(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        MediaFixture.awaitTrue("the review without it", () -> camera.getDetailFragment().items.size() == 2);
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.enterTransitionEnds(review); // the bars fade in once the page has flown in
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.tap(review.findViewById(R.id.tv_title));
    }
}
