package app.adapter;

import androidx.fragment.app.Fragment;

import album.fragment.PrivateAlbumFragment;
import album.fragment.RecycleBinFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timeline.HomeTimelineFragment;

/**
 * What the delete dialog's confirm does, by kind: 3 deletes the private folder's selection for
 * good, 4 the recycle bin's, and 22 hands the timeline's selection to its delete (the dialog's
 * "move to the recycle bin" answer decides there).
 */
public final class DeleteConfirmCallback extends Lambda implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public DeleteConfirmCallback(int kind, Fragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object checked) {
        switch (this.kind) {
            case 3:
                ((PrivateAlbumFragment) this.fragment).deleteForever();
                break;
            case 4:
                ((RecycleBinFragment) this.fragment).deleteForever();
                break;
            default:
                ((HomeTimelineFragment) this.fragment).deleteSelected((Boolean) checked);
                break;
        }
        return Unit.INSTANCE;
    }
}
