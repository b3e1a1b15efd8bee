/*
 * Robolectric tests that start the app, add runs of photos ("trips") to MediaStore, open the
 * Albums tab and drive its memory cards. albumsTabWithTrips builds the state that both tests need.
 * cards and find walk the view tree for shown view_switcher views, which the tests click as event
 * cards, and then wait for the time detail's grid through the AlbumChildJobsTest helpers. The
 * started activity lives in the static AlbumsTabJobsTest.home, which each test fills and tearDown
 * hands back to AlbumsTabJobsTest.end.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import album.fragment.AlbumChildJobsTest;
import album.ui.AlbumsTabJobsTest;

import app.cleanup.GalleryRepository;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import start.StartTest;
import stubs.media.MediaFixture;

/** The memories on the Albums tab (TimeFragment): an event card opens the time detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures: the editor buttons' lines
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MemoriesJobsTest {
    /**
     * One hour in milliseconds; both the 6 h spacing inside a trip and the 5 day spacing between
     * trips are built from it.
     */
    private static final long HOUR = 3_600_000L;

    @After
    public void tearDown() {
        // Runs after every test, because albumsTabWithTrips leaves the started activity in the
        // shared static home.
        AlbumsTabJobsTest.end();
    }

    /** The app's start, then trips of ten photos taken 6 h apart, 5 days apart from 40 days ago, then the Albums tab. */
    static void albumsTabWithTrips(int trips) throws Exception {
        AlbumsTabJobsTest.home = StartTest.start(true);
        ContentResolver resolver = AlbumsTabJobsTest.home.getContentResolver();
        // Trips start 40 days back, so with three trips the last photo (i = 29) is at 10 days + 54
        // h after that start and still lies in the past.
        long start = System.currentTimeMillis() - 40 * 24 * HOUR;
        for (int i = 0; i < 10 * trips; i++) {
            // i / 10 picks the trip and i % 10 the photo within it; for example, i = 23 gives
            // start + 2 × 5 days + 3 × 6 h, that is start + 10 days + 18 h.
            long taken = start + (i / 10) * 5 * 24 * HOUR + (i % 10) * 6 * HOUR;
            Uri uri = MediaFixture.addImage(resolver, "DCIM/Camera", String.format("TRIP_%02d.jpg", i), 32, 24, taken);
            ContentValues values = new ContentValues();
            // DATE_MODIFIED is kept in seconds, so it is set to taken / 1000 to match the date
            // taken.
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, taken / 1000);
            resolver.update(uri, values, null, null);
        }
        // The list must hold the trip photos plus three other images, for example 13 for one trip,
        // before the tab is opened.
        MediaFixture.awaitTrue("the trips loaded", () -> GalleryRepository.instance.repository.imageList.size() == 3 + 10 * trips);
        // The tab is clicked only after the load, and the wait then polls until at least one card
        // is shown.
        AlbumsTabJobsTest.home.findViewById(R.id.home_nav_item_2).performClick();
        MediaFixture.awaitTrue("an event card", () -> !cards().isEmpty());
    }

    static List<View> cards() {
        return cards(AlbumsTabJobsTest.home.findViewById(R.id.rv_time_list));
    }

    /**
     * A missing strip gives an empty list rather than an exception, so awaitTrue simply keeps
     * polling until the list exists.
     */
    static List<View> cards(View strip) {
        List<View> found = new ArrayList<>();
        if (strip != null) {
            find(strip, R.id.view_switcher, found);
        }
        return found;
    }

    static void find(View root, int id, List<View> found) {
        // isShown also checks the ancestors, so views inside hidden rows are not counted as cards.
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        // Depth-first in child order, so get(0) is the first card in layout order.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                find(((android.view.ViewGroup) root).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void anEventCardOpensTheTimeDetail() throws Exception {
        albumsTabWithTrips(1);
        // The editor buttons above the memories keep their words whole: one line each.
        for (int id : new int[] {R.id.btn_collage, R.id.btn_free_collage, R.id.btn_poster, R.id.btn_filmstrip}) {
            assertEquals(1, ((TextView) AlbumsTabJobsTest.home.findViewById(id)).getLineCount());
        }
        // The title is read before the click, while the card's row is still on screen, so it can
        // be compared with the detail header later.
        String title = ((TextView) ((View) cards().get(0).getParent()).findViewById(R.id.tv_title)).getText().toString();
        cards().get(0).performClick();
        // Ten cells means the detail shows exactly the one trip's ten photos.
        MediaFixture.awaitTrue("the time detail's grid", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).size() == 10);
        // The header's RoundPlayView shows the card's title over its cover.
        View header = AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container).findViewById(R.id.iv_cover);
        // A non-empty title is required; otherwise the equality on the next line could pass with
        // two empty texts.
        assertTrue(!title.isEmpty() && header.isShown());
        assertEquals(title, ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
        // The page takes the theme's background (white in the light theme), not the fallback magenta.
        View page = ((FragmentActivity) AlbumsTabJobsTest.home).getSupportFragmentManager().findFragmentByTag("TimeDetailFragment").getView();
        // The cast fails if the page background is anything but a plain ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) page.getBackground()).getColor());
        // A photo of the list opens the gallery viewer on it.
        StartTest.settle(1500);
        AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).get(0).performClick();
        StartTest.settle(300);
        // The started intent is checked by class name, and its extra names the fragment that the
        // viewer was opened from.
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(AlbumsTabJobsTest.home).getNextStartedActivity();
        assertEquals("com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity", viewer.getComponent().getClassName());
        assertEquals("TimeDetailListFragment", viewer.getStringExtra("args-from-fragment"));
    }

    @Test
    public void moreEventsListTheOtherTrips() throws Exception {
        // Three trips are added so that the strip shows a "more" row in addition to the event
        // cards.
        albumsTabWithTrips(3);
        List<View> more = new ArrayList<>();
        // get(0) fails with an exception if the strip has no time_more_image1.
        find(AlbumsTabJobsTest.home.findViewById(R.id.rv_time_list), R.id.time_more_image1, more);
        View row = more.get(0);
        // Climbs from the image to the RecyclerView's direct child, which is the row that gets
        // clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Checks that the list view exists before it is searched, and requires exactly one card in
        // it.
        MediaFixture.awaitTrue("more events", () -> AlbumsTabJobsTest.home.findViewById(R.id.more_event_list) != null
                && cards(AlbumsTabJobsTest.home.findViewById(R.id.more_event_list)).size() == 1);
        cards(AlbumsTabJobsTest.home.findViewById(R.id.more_event_list)).get(0).performClick();
        // Every trip has ten photos, so the detail of the trip opened from the list also shows ten
        // cells.
        MediaFixture.awaitTrue("the time detail's grid", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).size() == 10);
    }
}
