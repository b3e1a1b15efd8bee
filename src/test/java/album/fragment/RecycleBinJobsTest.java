package album.fragment;

import static org.junit.Assert.assertEquals;

import album.ui.AlbumsTabJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartTest;

/**
 * The recycle bin (RecycleBinFragment): its hint. Under scoped storage the items the system
 * trashed do not reach its list (a8's getAlbumItem reads the in-memory lists), so restore and
 * delete forever have nothing to act on here (see the report).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RecycleBinJobsTest {

    @After
    public void tearDown() {
        AlbumsTabJobsTest.end();
    }

    @Test
    public void theBinShowsItsHint() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        AlbumChildJobsTest.openAlbum("Recycle bin", 0);
        // The hint (how long the bin keeps items: 30 days under scoped storage) waits for a selection.
        android.widget.TextView hint = AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container).findViewById(R.id.cgallery_recycleBin_hint);
        assertEquals(AlbumsTabJobsTest.home.getString(R.string.other_project_photos_trash_ui_trash_info, "30"), hint.getText().toString());
        assertEquals(android.view.View.GONE, hint.getVisibility());
        assertEquals(AlbumsTabJobsTest.home.getString(R.string.simple_gallery_recycle_bin),
                StartTest.texts(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container), R.id.tv_title).get(0));
    }
}
