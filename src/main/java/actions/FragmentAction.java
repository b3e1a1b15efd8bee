package actions;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the name typed into an InputDialog. Kind 4 creates an album: the album picker opens with
 * the name under key-album-name, so the items picked there are copied or moved into a new album of
 * that name; its result (request 4) refreshes the album grid.
 */
public final class FragmentAction extends Lambda implements Function1 {
    public final Context context;
    public final int kind;
    public final Fragment fragment;

    public FragmentAction(Context context, int kind, Fragment fragment) {
        super(1);
        this.context = context;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object name) {
        if (this.kind == 4) {
            Intent intent = new Intent(this.context, GalleryPickerActivity.class);
            intent.putExtra("key-album-name", (String) name);
            this.fragment.startActivityForResult(intent, 4);
        }
        return Unit.INSTANCE;
    }
}
