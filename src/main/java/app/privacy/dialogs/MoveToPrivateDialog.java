package app.privacy.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.dialog.ControlDialog;
import androidx.core.content.ContextCompat;
import app.settings2.AppSettings;
import storage.StorageUtils;

import gallery.photos.quickpic.album.R;

/**
 * Dialog asking whether to move selected items to private storage.
 */
public final class MoveToPrivateDialog extends ControlDialog {
    public MoveToPrivateDialog(Context context) {
        super(context, 0);
        // The uninstall warning and notice icon appear only under scoped storage and when no
        // private password is set yet; otherwise the plain move prompt shows.
        if (StorageUtils.isScopedStorage() && AppSettings.Companion.getInstance(context).getPassword() == null) {
            setContentText(R.string.cgallery_privacy_uninstall_tips);
            setTitle(R.string.cgallery_if_move2Private);
            Drawable tipIcon = ContextCompat.getDrawable(context, R.drawable.view_ic_notice);
            if (tipIcon != null) {
                // Bounds must be set before setCompoundDrawables, which draws nothing for a
                // drawable without bounds. The 52 is in pixels, not dp.
                tipIcon.setBounds(new Rect(0, 0, 52, 52));
            }
            titleView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dialog_move_private_title_drawable_padding));
            titleView.setCompoundDrawables(tipIcon, null, null, null);
        } else {
            setTitle(R.string.sns_set_work_private);
            setContentText(R.string.cgallery_if_moveSelected2Private);
        }
    }
}
