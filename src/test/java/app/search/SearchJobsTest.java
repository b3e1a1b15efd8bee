package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartTest;
import stubs.media.MediaFixture;

/** Search (issue 13): home toolbar → search; suggestions by time, typing, the results, opening them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SearchJobsTest {

    static Activity home;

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

    /** The Albums tab's time strip has "More": the more page lists every time suggestion; one opens its items. */
    @Test
    public void timeMorePageFromTheAlbumsTab() throws Exception {
        home = StartTest.start(true);
        home.findViewById(R.id.home_nav_item_2).performClick();
        MediaFixture.awaitTrue("the time strip", () -> shown(R.id.time_more));
        home.findViewById(R.id.time_more).performClick();
        MediaFixture.awaitTrue("the more page", () -> !screen("TimeLocationMoreFragment").isEmpty());
        MediaFixture.awaitTrue("the more list", () -> screen("TimeLocationMoreFragment").equals("[2024, 5]"));
        ((RecyclerView) home.findViewById(R.id.more_list)).getChildAt(0).performClick();
        MediaFixture.awaitTrue("the year's items", () -> screen("GalleryFragment").startsWith("[2024, 3 photos, 2 videos"));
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
