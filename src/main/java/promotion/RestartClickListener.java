/*
 * Dialog click listener whose action depends on requestCode. 0 finishes the activity's task and
 * exits the process. Any other value first calls PromotionUtils.reinstall on the activity and then
 * does the same. The clicked button index n is not read.
 */
package promotion;

import android.content.DialogInterface;

import net.fenvaro.android.xmlparser.activity.ReInstallActivity;

import promo.PromotionUtils;

public final class RestartClickListener implements DialogInterface.OnClickListener {
    public final ReInstallActivity activity;
    public final int requestCode;

    public RestartClickListener(ReInstallActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ReInstallActivity a = this.activity;
        switch (this.requestCode) {
            case 0:
                int b0 = ReInstallActivity.b0;
                a.finishAffinity();
                // System.exit ends the process, so the break after it is never reached.
                System.exit(0);
                break;
            default:
                int b1 = ReInstallActivity.b0;
                PromotionUtils.reinstall(a);
                a.finishAffinity();
                System.exit(0);
        }
    }
}
