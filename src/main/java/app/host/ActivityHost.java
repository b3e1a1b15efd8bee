package app.host;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import album.view.ClickHandler;
import app.storage.LaunchGuard;
import app.storage2.AppDirProvider;
import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.ui.home.HomeV2Activity;
import work.PlaybackHelper;

/**
 * The permission screen: it explains why the app needs the photos and videos and asks for them
 * (its button: ClickHandler kind 16, which opens the app's settings once the system no longer
 * asks). As soon as access is given, the media loading starts and the home screen opens.
 */
public class ActivityHost extends AppCompatActivity {
    public static final int REQUEST_MEDIA = 1;
    /** Set while the app's settings screen is open to give access by hand. */
    public boolean fromSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PlaybackHelper.hasMediaPermission(this, true)) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_permission);
        findViewById(R.id.permission_allow_button).setOnClickListener(new ClickHandler(16, this));
    }

    /** Asks for media access; with allowPartial, a choice of some photos (API 34) is enough. */
    public void requestPermission(boolean allowPartial) {
        requestPermissions(PlaybackHelper.mediaPermissions(allowPartial), REQUEST_MEDIA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_MEDIA) {
            return;
        }
        if (PlaybackHelper.hasMediaPermission(this, true)) {
            openHome();
        } else {
            PlaybackHelper.mediaPermissionRefused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the app's settings screen (ClickHandler starts it with fromSettings set).
        if (fromSettings) {
            fromSettings = false;
            if (PlaybackHelper.hasMediaPermission(this, true)) {
                openHome();
            }
        }
    }

    /** Starts the media loading as the splash does when access was already given, then home. */
    public void openHome() {
        LaunchGuard.Companion.getInstance().launch(getApplication(), new AppDirProvider(this, 1));
        startActivity(new Intent(this, HomeV2Activity.class));
        finish();
    }
}
