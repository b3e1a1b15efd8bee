/*
 * Dispatches a view click to one of three actions chosen by an integer type, casting the stored
 * target to the class that action needs: closing the home fragment, opening the privacy screen
 * with a policy URL extra, or dismissing a dialog fragment. The type and target given to the
 * constructor must match, because a mismatched pair fails with a ClassCastException only when the
 * click happens.
 */
package app.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

import base.BaseFragment;

import gallery.photos.quickpic.album.ui.MainActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import promotion.SplashActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // Type 0 expects a HomeFragment, type 1 an object that is both a SplashActivity and a
        // MainActivity, and any other value a DialogFragment.
        switch (this.type) {
            case 0:
                BaseFragment fragment = (HomeFragment) obj;
                Integer[] titles = HomeFragment.tabTitles;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.close(true);
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) obj;
                int splashState = SplashActivity.state;
                splashActivity.getClass();
                // The same target is recast to MainActivity so it can act as the Context that
                // starts PrivacyActivity.
                MainActivity mainActivity = (MainActivity) splashActivity;
                int privacyState = PrivacyActivity.state;
                Intent intent = new Intent(mainActivity, PrivacyActivity.class);
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    intent.putExtra("privacy_url", "https://privacy.example/policy");
                }
                mainActivity.startActivity(intent);
                return;
            default:
                ((DialogFragment) obj).dismiss();
                return;
        }
    }
}
