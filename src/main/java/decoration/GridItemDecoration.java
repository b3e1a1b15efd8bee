package decoration;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The splash's callbacks for refreshing the consent information before ads load: kind 11 hears
 * the update succeed, kind 12 hears it fail. Neither needs to act: the ads load either way with
 * the consent already gathered.
 */
public final class GridItemDecoration implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public GridItemDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
    }
}
