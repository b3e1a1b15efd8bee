/*
 * A dialog for picking the album sort mode and order. It reads both values from shared
 * preferences, with defaults 3 and 2, and copies them into a SortSettings that the OK handler
 * later updates and publishes. It styles its layout dark or light according to the shared
 * NightModeChecker, then binds the six radio buttons. Cancel and OK are wired to
 * SortDialogClickListener kinds 0 and 1, and the buttons matching the stored values are
 * pre-checked.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import wallpaper.NightModeChecker;
import androidx.appcompat.app.AppCompatDialog;
import app.settings2.AppSettings;
import app.sort.SortSettings;

import gallery.photos.quickpic.album.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialog extends AppCompatDialog {
    public final AppSettings settings;
    public final SortSettings sortState;
    public final RadioButton modeName;
    public final RadioButton modeSize;
    public final RadioButton modeDate;
    public final RadioButton modeLength;
    public final RadioButton orderAscending;
    public final RadioButton orderDescending;
    /**
     * These hold the values loaded at construction; the OK listener compares the checked buttons
     * against them to decide what to save and publish.
     */
    public int sortMode;
    public int sortOrder;

    public SortDialog(Context context) {
        super(context, 0);

        // These are overwritten just below by the stored preferences, whose defaults are the same
        // 3 and 2.
        sortMode = 3;
        sortOrder = 2;

        settings = AppSettings.Companion.getInstance(context);
        sortMode = settings.sharedPreferences.getInt("key-album-sort-mode", 3);
        sortOrder = settings.sharedPreferences.getInt("key-album-sort-order", 2);

        // The listener mutates this instance in place and hands it to AlbumStore.store when
        // anything changes.
        SortSettings sortSettings = new SortSettings();
        sortSettings.sortMode = sortMode;
        sortSettings.sortOrder = sortOrder;
        this.sortState = sortSettings;

        // The checker is created lazily and kept in a static field; when it already exists, only
        // its context reference is replaced, so its themeMode stays as read at creation.
        NightModeChecker checker = NightModeChecker.instance;
        if (checker == null) {
            checker = new NightModeChecker();
            checker.settings = AppSettings.Companion.getInstance(context);
            checker.themeMode = checker.settings.getThemeMode();
            checker.contextRef = new WeakReference(context);
            NightModeChecker.instance = checker;
        } else {
            checker.contextRef = new WeakReference(context);
        }
        Intrinsics.checkNotNull(checker);
        int themeResId = checker.isNightMode() ? R.style.CGallery_Dialog_Setting_Dark : R.style.CGallery_Dialog_Setting_Light;

        // The layout is inflated through a cloned inflater wrapped in the chosen style, so the
        // views pick up that style, while the dialog itself was created with theme 0.
        Context contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(context, themeResId);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.cloneInContext(contextThemeWrapper).inflate(R.layout.dialog_sort_layout, null);


        View findViewById = dialogView.findViewById(R.id.dialog_sort_mode_name);
        // This throws if the layout lacks the id; the same check follows each lookup.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.modeName = (RadioButton) findViewById;

        View findViewById2 = dialogView.findViewById(R.id.dialog_sort_mode_size);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.modeSize = (RadioButton) findViewById2;

        View findViewById3 = dialogView.findViewById(R.id.dialog_sort_mode_data);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.modeDate = (RadioButton) findViewById3;

        View findViewById4 = dialogView.findViewById(R.id.dialog_sort_mode_length);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.modeLength = (RadioButton) findViewById4;

        View findViewById5 = dialogView.findViewById(R.id.dialog_sort_order_ascending);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.orderAscending = (RadioButton) findViewById5;

        View findViewById6 = dialogView.findViewById(R.id.dialog_sort_order_descending);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.orderDescending = (RadioButton) findViewById6;

        this.setContentView(dialogView);

        // Kind 0 only dismisses, and kind 1 applies the checked values and then dismisses.
        dialogView.findViewById(R.id.dialog_sort_cancel).setOnClickListener(new SortDialogClickListener(this, 0));
        dialogView.findViewById(R.id.dialog_sort_ok).setOnClickListener(new SortDialogClickListener(this, 1));

        // Mode codes map 1 name, 2 size, 3 date, 4 length, and order codes map 1 ascending, 2
        // descending; a stored value outside these leaves no button checked, and OK then keeps the
        // old value.
        switch (sortMode) {
            case 1:
                this.modeName.setChecked(true);
                break;
            case 2:
                this.modeSize.setChecked(true);
                break;
            case 3:
                this.modeDate.setChecked(true);
                break;
            case 4:
                this.modeLength.setChecked(true);
                break;
            default:
                break;
        }

        switch (sortOrder) {
            case 1:
                this.orderAscending.setChecked(true);
                break;
            case 2:
                this.orderDescending.setChecked(true);
                break;
            default:
                break;
        }
    }
}
