package settings;

import android.content.Context;
import android.content.Intent;

import app.home.ShowPrivacyPolicyUtils;
import app.settings.SettingsFragment;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/**
 * The settings screen the home toolbar opens: SettingsFragment with its privacy-policy row, which
 * shows the policy page in PrivacyActivity as the home screen's privacy item does.
 */
public final class SettingsContainerFragment extends SettingsFragment {
    @Override
    public void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(PrivacyActivity.EXTRA_URL, ShowPrivacyPolicyUtils.PRIVACY_URL);
        context.startActivity(intent);
    }
}
