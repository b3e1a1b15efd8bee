package app.home

import android.app.Activity
import android.content.Intent
import net.fenvaro.android.xmlparser.PrivacyActivity

/** The home toolbar's privacy-policy item: the policy page in PrivacyActivity, as the splash's link opens it. */
object ShowPrivacyPolicyUtils {
    const val PRIVACY_URL = "https://privacy.example/policy"

    @JvmStatic
    fun openPrivacyPolicyWeb(activity: Activity) {
        activity.startActivity(Intent(activity, PrivacyActivity::class.java).putExtra(PrivacyActivity.EXTRA_URL, PRIVACY_URL))
    }
}
