/*
 * Runs the onboarding GuideActivity under Robolectric from a fresh start. It checks that the
 * first-use flag is set, then clicks the next button until the activity finishes, recording the
 * page index and button label before each click. Finally it checks that the flag is cleared and
 * that the guide returned RESULT_OK.
 */
package com.fenvaro.guide.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import start.StartTest;

/** The onboarding guide: its pages on the first use, then the first-use flag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class GuideJobsTest {

    @Test
    public void pagesOnFirstUseThenTheFlag() throws Exception {
        // This is a precondition: a fresh Robolectric application must report first use, so that
        // the later assertFalse shows that going through the guide cleared the flag.
        assertTrue(GuideActivity.isFirstUse(RuntimeEnvironment.getApplication()));
        Activity guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<String> titles = new ArrayList<>();
        // Each pass records before it clicks, so the last entry is the page whose click finishes
        // the guide: three pages give "0 Next", "1 Next", "2 Start".
        while (!guide.isFinishing()) {
            StartTest.settle(200);
            // ViewPager2.getCurrentItem gives the zero-based index of the page on screen.
            int page = ((androidx.viewpager2.widget.ViewPager2) guide.findViewById(R.id.guide_view_pager)).getCurrentItem();
            titles.add(page + " " + ((android.widget.TextView) guide.findViewById(R.id.guide_next)).getText());
            guide.findViewById(R.id.guide_next).performClick();
        }
        // List.toString wraps the entries in brackets and joins them with ", ", so the order and
        // the count of pages are both checked.
        assertEquals("[0 Next, 1 Next, 2 Start]", titles.toString());
        assertFalse(GuideActivity.isFirstUse(RuntimeEnvironment.getApplication()));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(guide).getResultCode());
    }
}
