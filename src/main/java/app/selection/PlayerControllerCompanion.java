package app.selection;

import android.content.Context;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

/**
 * PlayerController's companion (PlayerController.FACTORY): hands out the one PlayerController of
 * the process, built on the application context. The constructor's two values are the kind and
 * the flags its caller gives; this companion has a single kind.
 */
public final class PlayerControllerCompanion {
    public final int kind;

    public PlayerControllerCompanion(int kind, int flags) {
        this.kind = kind;
    }

    public final synchronized PlayerController getInstance(Context context) {
        PlayerController controller = PlayerController.instance;
        if (controller == null) {
            controller = new PlayerController(context.getApplicationContext());
            PlayerController.instance = controller;
        }
        return controller;
    }
}
