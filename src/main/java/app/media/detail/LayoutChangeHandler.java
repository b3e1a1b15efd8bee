/*
 * Reacts to a view's layout changes in one of three ways, chosen by kind. Kinds 0 and 1 take the
 * view's new height, raise it to at least the height of one of VisualMediaDetailFragment's banner
 * containers, and pass the result to UiStateViewModel through a SetIndexCoroutine launched in its
 * viewModelScope. Any other kind acts only when the bottom edge moved: it rebuilds the
 * BaseMediaFragment's FastScrollBar section tables from the adapter's current items and resets the
 * bar's point views and label.
 */
package app.media.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.decoration.BaseMediaFragment;
import app.media.clean.ListItem;
import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util2.SetIndexCoroutine;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    /**
     * Kinds 0 and 1 expect target to be a VisualMediaDetailFragment, and any other value expects a
     * BaseMediaFragment; a mismatched fragment makes the cast throw ClassCastException.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Fragment target;

    public /* synthetic */ LayoutChangeHandler(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) this.target;
                int i9 = VisualMediaDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(visualMediaDetailFragment, "this$0");
                // By the listener's parameter order, i2 is the new top and i4 the new bottom, so
                // this is the view's new height. Example: top 1200 and bottom 1350 give 150; with
                // a 200-pixel banner container, the value sent is 200.
                int i10 = i4 - i2;
                FragmentVisualMediaDetailBinding activityBinding = visualMediaDetailFragment.viewBinding;
                if (activityBinding != null) {
                    int max = Math.max(i10, ((FrameLayout) activityBinding.collapsibleBannerAdLayout).getHeight());
                    UiStateViewModel uiStateViewModel = visualMediaDetailFragment.getUiStateViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(uiStateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIndexCoroutine(uiStateViewModel, max, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            case 1:
                VisualMediaDetailFragment visualMediaDetailFragment2 = (VisualMediaDetailFragment) this.target;
                int i11 = VisualMediaDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(visualMediaDetailFragment2, "this$0");
                int i12 = i4 - i2;
                FragmentVisualMediaDetailBinding activityBinding2 = visualMediaDetailFragment2.viewBinding;
                if (activityBinding2 != null) {
                    // Same as kind 0, except the floor comes from bannerAdLayout instead of
                    // collapsibleBannerAdLayout.
                    int max2 = Math.max(((FrameLayout) activityBinding2.bannerAdLayout).getHeight(), i12);
                    UiStateViewModel uiStateViewModel2 = visualMediaDetailFragment2.getUiStateViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(uiStateViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIndexCoroutine(uiStateViewModel2, max2, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            default:
                BaseMediaFragment baseMediaFragment = (BaseMediaFragment) this.target;
                int i13 = BaseMediaFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(baseMediaFragment, "this$0");
                // i8 is the old bottom, so the tables are rebuilt only when the bottom edge moved;
                // changes to the width alone, or to the top alone, leave them as they are.
                if (i4 != i8) {
                    FastScrollBar fastScrollBar = baseMediaFragment.getFastScrollBar();
                    List<ListItem> list = baseMediaFragment.getAdapter().getCurrentItems();
                    Intrinsics.checkNotNullParameter(list, "list");
                    // All three collections are emptied first, so no section from an earlier item
                    // list survives the rebuild.
                    fastScrollBar.sections.clear();
                    fastScrollBar.sectionPositions.clear();
                    fastScrollBar.sectionTitles.clear();
                    ArrayList<ListItem> arrayList = fastScrollBar.sections;
                    arrayList.addAll(list);
                    // With no items, the tables stay empty and the point views, mLastText,
                    // mCurrentText and the label keep their previous state.
                    if (!arrayList.isEmpty()) {
                        // running count within each section and the first position of each section
                        int i14 = 0;
                        int i15 = 0;
                        // Items without a sectionKey are skipped but still advance the position
                        // index. The count carries on from the previous keyed item, so it is a
                        // true per-section count only when equal keys are contiguous. Example with
                        // keys A, A, B: sectionTitles ends as A=2, B=1 and sectionPositions as
                        // A=0, B=2.
                        for (Object obj : arrayList) {
                            int i16 = i14 + 1;
                            String str = ((ListItem) obj).sectionKey;
                            if (str != null) {
                                i15 = fastScrollBar.sectionTitles.containsKey(str) ? i15 + 1 : 1;
                                fastScrollBar.sectionTitles.put(str, Integer.valueOf(i15));
                                if (!fastScrollBar.sectionPositions.containsKey(str)) {
                                    fastScrollBar.sectionPositions.put(str, Integer.valueOf(i14));
                                }
                            }
                            i14 = i16;
                        }
                        // Either text is null when the last or first item has no sectionKey.
                        fastScrollBar.mLastText = ((ListItem) arrayList.get(arrayList.size() - 1)).sectionKey;
                        fastScrollBar.mCurrentText = ((ListItem) arrayList.get(0)).sectionKey;
                        // Old point views are detached from the bar and the list is emptied before
                        // updateSectionPositions runs on the rebuilt tables.
                        for (TextView textView : fastScrollBar.fastScrollPoints) {
                            fastScrollBar.removeView(textView);
                        }
                        fastScrollBar.fastScrollPoints.clear();
                        fastScrollBar.updateSectionPositions();
                        TextView textView2 = fastScrollBar.mData;
                        if (textView2 != null) {
                            // The label starts at the first item's displayTitle; an uninitialised
                            // mData throws instead.
                            textView2.setText(((ListItem) arrayList.get(0)).displayTitle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mData");
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
