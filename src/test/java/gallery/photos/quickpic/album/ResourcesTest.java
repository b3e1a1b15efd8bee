/*
 * Checks that the app theme, with the libraries' resources linked into it, works under
 * Robolectric. The theme resolves a Material attribute, and a Material TabLayout built on that
 * theme takes a tab titled from the app's own string.
 */
package gallery.photos.quickpic.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource package that the build links from the app's and the libraries' res loads under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appThemeResolvesLibraryAttributesAndThemedViewsInflate() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Gallery);
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme does not define the attribute, so true
        // shows that the library's attrs reach Theme_Gallery.
        assertTrue(context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true));
        TabLayout tabs = new TabLayout(context);
        tabs.addTab(tabs.newTab().setText(R.string.app_name));
        assertEquals(1, tabs.getTabCount());
        assertEquals("Gallery", String.valueOf(tabs.getTabAt(0).getText()));
    }
}
