/*
 * Click handler whose behaviour is chosen by an index. Index 0 toggles the multi-selection of the
 * host fragment's current item and mirrors the new state on selectedCheckbox. Any other index
 * hands the click to the host activity's back handling. The selector lives in the host's selection
 * view model, so the toggle changes state shared with anything else reading that selector.
 */
package app.media.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.clean.MediaItem;
import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import timeline.MultiSelector;

public final class ToolbarClickListener implements View.OnClickListener {
    public final VisualMediaDetailFragment host;
    /**
     * 0 selects the toggle branch, and every other value selects the back branch.
     */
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
                int defaultIndex = VisualMediaDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(host, "this$0");
                MediaItem currentItem = host.getCurrentItem();
                // With no current item the click is ignored and nothing changes.
                if (currentItem != null) {
                    // Toggle the selection of the item currently shown
                    if (((MultiSelector) host.getSelectionViewModel().selector).isSelected(currentItem)) {
                        ((MultiSelector) host.getSelectionViewModel().selector).deselect(currentItem);
                        // The selector is updated before the binding is checked. If viewBinding is
                        // still null, the throw happens after the selection has already changed,
                        // leaving the checkbox out of step.
                        FragmentVisualMediaDetailBinding activityBinding = host.viewBinding;
                        if (activityBinding != null) {
                            ((AppCompatImageView) activityBinding.selectedCheckbox).setSelected(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    } else {
                        ((MultiSelector) host.getSelectionViewModel().selector).select(currentItem);
                        FragmentVisualMediaDetailBinding activityBinding2 = host.viewBinding;
                        if (activityBinding2 != null) {
                            ((AppCompatImageView) activityBinding2.selectedCheckbox).setSelected(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    }
                }
                return;
            }
            // Every index other than 0 lands here, so the listener acts as a back button.
            default: {
                int defaultIndex2 = VisualMediaDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(host, "this$0");
                androidx.activity.ComponentActivity fragmentActivity = host.getActivity();
                // Nothing happens when getActivity() returns null.
                if (fragmentActivity != null) {
                    // The back press is delegated to the activity, which decides whether to pop or
                    // finish.
                    fragmentActivity.onBackPressed();
                }
                return;
            }
        }
    }
}
