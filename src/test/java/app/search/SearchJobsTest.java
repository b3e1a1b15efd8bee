package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cleanup.GalleryRepository;
import app.data.db.MediaDaoImpl;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * Search: home toolbar → search; suggestions by time and place, typing, the results, opening them.
 * Places: the start's IMG_0001 carries GPS (Paris), a photo taken later another (Rome); the geocoder stand-in
 * PlaceBook answers for both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = SearchJobsTest.PlaceBook.class)
public class SearchJobsTest {

    static Activity home;

    /** Stand-in for the phone's geocoder (Robolectric's answers nothing): the addresses of a few places, each found within 0.01° of it. */
    @Implements(Geocoder.class)
    public static class PlaceBook {
        static final Object[][] PLACES = {
                {48.8584, 2.2945, "5 Avenue Anatole France, 75007 Paris, France", "Avenue Anatole France", "Paris", "Ile-de-France", "France"},
                {41.8902, 12.4922, "Piazza del Colosseo, 00184 Roma, Italy", "Piazza del Colosseo", "Roma", "Lazio", "Italy"}};

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Object[] place : PLACES) {
                if (Math.abs((double) place[0] - latitude) < 0.01 && Math.abs((double) place[1] - longitude) < 0.01 && found.size() < maxResults) {
                    Address address = new Address(Locale.getDefault());
                    address.setAddressLine(0, (String) place[2]);
                    address.setThoroughfare((String) place[3]);
                    address.setLocality((String) place[4]);
                    address.setAdminArea((String) place[5]);
                    address.setCountryName((String) place[6]);
                    found.add(address);
                }
            }
            return found;
        }
    }

    /** The system grants media location with the media permissions (one permission group). */
    @Before
    public void grantMediaLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_MEDIA_LOCATION");
    }

    @After
    public void tearDown() {
        album.ui.AlbumsTabJobsTest.end();
    }

    /** Home, then the toolbar's search. */
    static EditText search() throws Exception {
        home = StartTest.start(true);
        Toolbar toolbar = home.findViewById(R.id.main_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        MediaFixture.awaitTrue("the search box", () -> home.findViewById(R.id.edt_search) != null);
        MediaFixture.awaitTrue("the time suggestions", () -> ((RecyclerView) home.findViewById(R.id.rv_time)).getChildCount() > 0);
        return home.findViewById(R.id.edt_search);
    }

    /** Whether the view with this id is there and shown. */
    static boolean shown(int id) {
        return home.findViewById(id) != null && home.findViewById(id).isShown();
    }

    /** The texts of the screen the search opened over home (tagged with its class name), or "" before it is there. */
    static String screen(String tag) {
        androidx.fragment.app.Fragment screen = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(tag);
        return screen == null || screen.getView() == null ? "" : StartTest.texts(screen.getView(), 0).toString();
    }

    static String texts(int id) {
        return StartTest.texts(home.findViewById(id), 0).toString();
    }

    /** The time suggestions come from the items' dates; tapping one shows its items. */
    @Test
    public void suggestionsByTimeOpenTheirItems() throws Exception {
        search();
        assertEquals("[2024, 5]", texts(R.id.rv_time));
        assertEquals("[Time]", texts(R.id.tv_title_time_layout)); // "More" is hidden in search
        ((RecyclerView) home.findViewById(R.id.rv_time)).getChildAt(0).performClick();
        MediaFixture.awaitTrue("the year's items", () -> screen("GalleryFragment").startsWith("[2024, 3 photos, 2 videos"));
    }

    static final String PARIS = "5 Avenue Anatole France, 75007 Paris, France", ROME = "Piazza del Colosseo, 00184 Roma, Italy";

    /** A photo is taken in Rome after the start (6 May 2024): MediaStore's change notice makes the app refresh and look places up. */
    static void photoTakenInRome() throws Exception {
        MediaFixture.addImage(home.getContentResolver(), "DCIM/Camera", "IMG_0003.jpg", 64, 48, 1_714_982_400_000L, 41.8902, 12.4922);
    }

    /**
     * Places come from the photos' GPS (IMG_0001 in Paris, IMG_0003 in Rome; the others have none and are in no
     * place): the place strip, a place's photos, a typed place among the suggestions with the location icon.
     */
    @Test
    public void placesFromThePhotosGps() throws Exception {
        search();
        photoTakenInRome();
        RecyclerView places = home.findViewById(R.id.rv_location);
        MediaFixture.awaitTrue("the places", () -> places.isShown() && places.getChildCount() == 2);
        assertEquals("[" + ROME + ", 1, " + PARIS + ", 1]", texts(R.id.rv_location));
        MediaDaoImpl rows = (MediaDaoImpl) GalleryRepository.instance.repository.getMediaSource();
        assertEquals("[IMG_0001.jpg, IMG_0003.jpg]", MediaFixture.names(MediaFixture.run((scope, c) -> rows.getImagesWithAddress())).toString());
        places.getChildAt(1).performClick();
        MediaFixture.awaitTrue("the place's photo", () -> screen("GalleryFragment").startsWith("[" + PARIS + ", 1 photos"));
        home.onBackPressed();

        ((EditText) home.findViewById(R.id.edt_search)).setText("Paris");
        MediaFixture.awaitTrue("the suggestions", () -> shown(R.id.rv_search_result) && ((RecyclerView) home.findViewById(R.id.rv_search_result)).getChildCount() > 0);
        RecyclerView suggestions = home.findViewById(R.id.rv_search_result);
        assertEquals("[" + PARIS + ", 1, Paris, 1]", texts(R.id.rv_search_result));
        ImageView icon = suggestions.getChildAt(1).findViewById(R.id.ic_image);
        assertEquals(R.drawable.search_ic_location, shadowOf(icon.getDrawable()).getCreatedFromResId());
        suggestions.getChildAt(1).performClick();
        MediaFixture.awaitTrue("the place's items", () -> screen("MediaListFragment").startsWith("[Paris, 1 photos"));
    }

    /**
     * The Albums tab's strips have "More": the more pages list every place and every time; one opens its items. The tab
     * is opened once both places are looked up, so each page's first load already has them.
     */
    @Test
    public void morePagesFromTheAlbumsTab() throws Exception {
        home = StartTest.start(true);
        photoTakenInRome();
        MediaFixture.awaitTrue("the places looked up", () -> new ArrayList<>(GalleryRepository.instance.repository.imageList).stream().filter(item -> item.address != null).count() == 2);
        home.findViewById(R.id.home_nav_item_2).performClick();
        MediaFixture.awaitTrue("the place strip", () -> shown(R.id.location_more));
        home.findViewById(R.id.location_more).performClick();
        MediaFixture.awaitTrue("the places", () -> screen("TimeLocationMoreFragment").equals("[" + ROME + ", 1, " + PARIS + ", 1]"));
        home.onBackPressed();
        home.findViewById(R.id.time_more).performClick();
        MediaFixture.awaitTrue("the more list", () -> screen("TimeLocationMoreFragment").equals("[2024, 6]"));
        ((RecyclerView) home.findViewById(R.id.more_list)).getChildAt(0).performClick();
        MediaFixture.awaitTrue("the year's items", () -> screen("GalleryFragment").startsWith("[2024, 4 photos, 2 videos"));
    }

    /** Typing shows the matching suggestions with their counts, the typed text highlighted; a suggestion opens its items. */
    @Test
    public void typingShowsMatchingSuggestions() throws Exception {
        search().setText("Screen");
        MediaFixture.awaitTrue("the suggestions", () -> shown(R.id.rv_search_result) && ((RecyclerView) home.findViewById(R.id.rv_search_result)).getChildCount() > 0);
        RecyclerView suggestions = home.findViewById(R.id.rv_search_result);
        assertEquals("[Screenshots, 2]", texts(R.id.rv_search_result));
        Spanned title = (Spanned) ((TextView) suggestions.getChildAt(0).findViewById(R.id.tv_title)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Screen", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        suggestions.getChildAt(0).performClick();
        MediaFixture.awaitTrue("the suggestion's items", () -> screen("MediaListFragment").startsWith("[Screenshots, 1 photos, 1 videos"));
    }

    /** The clear button empties the box and brings the time and place suggestions back. */
    @Test
    public void clearBringsTheSuggestionsBack() throws Exception {
        search().setText("Screen");
        MediaFixture.awaitTrue("the suggestions", () -> shown(R.id.rv_search_result));
        home.findViewById(R.id.btn_clear_search).performClick();
        StartTest.settle(300);
        SearchFragment search = (SearchFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("SearchFragment");
        androidx.fragment.app.Fragment suggestions = search.getChildFragmentManager().findFragmentById(R.id.search_container);
        assertTrue(String.valueOf(suggestions), suggestions instanceof app.timelocation.TimeLocationFragment);
        assertEquals("[2024, 5]", StartTest.texts(suggestions.getView().findViewById(R.id.rv_time), 0).toString());
    }

    /** The search proper: the count, the grid, "more"; the keyboard's search opens the viewer; a cell opens it too. */
    @Test
    public void resultsWithCountGridAndMore() throws Exception {
        EditText box = search();
        box.setText("Screenshots");
        MediaFixture.awaitTrue("the results", () -> shown(R.id.search_has_result_layout));
        StartTest.settle(500);
        assertEquals("2 results", ((TextView) home.findViewById(R.id.tv_result_count)).getText().toString());
        RecyclerView grid = home.findViewById(R.id.item_search_result_container).findViewById(R.id.recycler_view);
        assertEquals(2, grid.getChildCount());

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), viewer.getComponent().getClassName());

        grid.getChildAt(0).performClick();
        StartTest.settle(300);
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GalleryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, app.livedata.GalleryLiveData.detailItems.getValue().size());

        home.findViewById(R.id.btn_more).performClick();
        MediaFixture.awaitTrue("the more page", () -> screen("MediaListFragment").startsWith("[Screenshots, 1 photos, 1 videos"));
    }

    @Test
    public void noResults() throws Exception {
        search().setText("zzz");
        MediaFixture.awaitTrue("no results", () -> StartTest.texts(home.findViewById(R.id.search_container), 0).contains("No results"));
        SearchFragment search = (SearchFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("SearchFragment");
        View results = search.getChildFragmentManager().findFragmentByTag(SearchResultFragment.class.getName()).getView();
        assertEquals("[No results]", StartTest.texts(results, 0).toString());
    }
}
