package app.media.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.clean.MediaItem;
import app.storage3.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import timeline.MultiSelector;

/**
 * Index 0 toggles selection of the item on screen; any other index acts as the back action.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final VisualMediaDetailFragment host;
    public final int index;

    public ToolbarClickListener(VisualMediaDetailFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        VisualMediaDetailFragment host = this.host;
        switch (this.index) {
            case 0: {
                int defaultIndex = VisualMediaDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(host, "this$0");
                MediaItem currentItem = host.getCurrentItem();
                // With no current item the click does nothing, and the select button keeps its
                // state.
                if (currentItem != null) {
                    // Toggle the selection of the item currently shown
                    if (((MultiSelector) host.getSelectionViewModel().selector).isSelected(currentItem)) {
                        ((MultiSelector) host.getSelectionViewModel().selector).deselect(currentItem);
                        ActivityBinding activityBinding = host.viewBinding;
                        if (activityBinding != null) {
                            ((AppCompatImageView) activityBinding.selectButton).setSelected(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    } else {
                        ((MultiSelector) host.getSelectionViewModel().selector).select(currentItem);
                        ActivityBinding activityBinding2 = host.viewBinding;
                        if (activityBinding2 != null) {
                            ((AppCompatImageView) activityBinding2.selectButton).setSelected(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    }
                }
                return;
            }
            default: {
                int defaultIndex2 = VisualMediaDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(host, "this$0");
                androidx.activity.n_2 fragmentActivity = host.H();
                // Nothing happens when H() returns null.
                if (fragmentActivity != null) {
                    fragmentActivity.onBackPressed();
                }
                return;
            }
        }
    }
}
