package album.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import album.ui.AlbumsTabJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * The private album (PrivateAlbumFragment) behind the user's PIN: set, unlock, refuse. Moving
 * items in is AlbumChildJobsTest's; under scoped storage the moved items do not reach its list
 * (see the report), so browse and move back out have nothing to act on here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PrivateAlbumJobsTest {

    @After
    public void tearDown() {
        AlbumsTabJobsTest.end();
    }

    /** The PIN screen shown over home. */
    static Fragment pinScreen() {
        return ((FragmentActivity) AlbumsTabJobsTest.home).getSupportFragmentManager().findFragmentByTag("SettingsFragment");
    }

    /** Types pin on the shown PIN screen and presses its OK button. */
    public static void enterPin(String pin) throws InterruptedException {
        MediaFixture.awaitTrue("the PIN screen", () -> pinScreen() != null && pinScreen().getView() != null && pinScreen().getView().isShown());
        ViewGroup screen = (ViewGroup) pinScreen().getView();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setText(pin);
            } else if (child instanceof Button) {
                child.performClick();
            }
        }
        StartTest.settle(1000);
    }

    static boolean privateShown() {
        return StartTest.texts(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container), R.id.tv_title)
                .contains(AlbumsTabJobsTest.home.getString(R.string.cloud_share_private));
    }

    /** The uninstall tips the private album shows on scoped storage, closed with its OK. */
    static void closeTips() throws InterruptedException {
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.tips_ok).performClick();
        StartTest.settle(300);
    }

    @Test
    public void setAPinThenUnlockWithItAndRefuseAWrongOne() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        AlbumsTabJobsTest.cell("Private").performClick();
        enterPin("1234");
        enterPin("1234");
        MediaFixture.awaitTrue("the private album", PrivateAlbumJobsTest::privateShown);
        closeTips();
        AlbumChildJobsTest.back();
        AlbumsTabJobsTest.cell("Private").performClick();
        enterPin("9999");
        assertFalse(privateShown());
        assertTrue(StartTest.texts(pinScreen().getView(), 0).contains("Wrong PIN"));
        enterPin("1234");
        MediaFixture.awaitTrue("the private album", PrivateAlbumJobsTest::privateShown);
    }
}
