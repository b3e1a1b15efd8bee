/*
 * Shared-element callback for the transitions between media lists and detail screens, with kind
 * choosing the fragment it reads: 0 a DetailBaseFragment pager, 1 a BaseMediaFragment grid, 2 a
 * VisualMediaDetailFragment slideshow, any other a HomeTimelineFragment. In each kind,
 * onMapSharedElements finds the current item's view by its tag and maps that single view under its
 * transition name. Snapshot capture differs only for kind 1.
 */
package app.detail;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.app.SharedElementCallback;

import kotlin.jvm.internal.Intrinsics;

import app.viewbinding.BindingHolder;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;
import gallery.photos.quickpic.album.R;
import app.decoration.BaseMediaFragment;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import timeline.HomeTimelineFragment;
import app.media.detail.VisualMediaDetailFragment;
import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;

import java.util.List;
import java.util.Map;

public final class SharedElementHelper extends SharedElementCallback {
    /**
     * Picks both the snapshot behavior and the mapping branch. The fragment must be the class that
     * branch casts to, or a ClassCastException follows.
     */
    public final int kind;
    public final Fragment fragment;

    public SharedElementHelper(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.core.app.SharedElementCallback
    public final Parcelable onCaptureSharedElementSnapshot(View view, Matrix matrix, RectF rectF) {
        switch (this.kind) {
            case 0:
                return super.onCaptureSharedElementSnapshot(view, matrix, rectF);
            case 1:
                // Kind 1 sets the view to full opacity before the snapshot, so the captured image
                // ignores any earlier alpha change; the view keeps alpha 1 afterwards.
                if (view != null) {
                    view.setAlpha(1.0f);
                }
                Parcelable onCaptureSharedElementSnapshot = super.onCaptureSharedElementSnapshot(view, matrix, rectF);
                Intrinsics.checkNotNullExpressionValue(onCaptureSharedElementSnapshot, "onCaptureSharedElementSnapshot(...)");
                return onCaptureSharedElementSnapshot;
            default:
                return super.onCaptureSharedElementSnapshot(view, matrix, rectF);
        }
    }

    @Override // androidx.core.app.SharedElementCallback
    public final void onMapSharedElements(List list, Map sharedElements) {
        View view = null;
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 2:
                // Kind 2 returns quietly on null arguments and clears both collections before the
                // lookup. Without a current item, or without a tagged view with a transition name,
                // the transition runs with no shared element.
                if (list == null || sharedElements == null) {
                    return;
                }
                sharedElements.clear();
                list.clear();
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                int stable = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem = visualMediaDetailFragment.getCurrentItem();
                if (currentItem == null) {
                    return;
                }
                FragmentVisualMediaDetailBinding activityBinding = visualMediaDetailFragment.viewBinding;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // The page is found by a tag equal to the item's id. View.findViewWithTag compares
                // with equals, so the tag must have the same type and value as id.
                View findViewWithTag2 = ((ViewPager2) activityBinding.slideshowView).findViewWithTag(currentItem.id);
                if (findViewWithTag2 != null && findViewWithTag2.getTransitionName() != null) {
                    String transitionName = findViewWithTag2.getTransitionName();
                    Intrinsics.checkNotNullExpressionValue(transitionName, "getTransitionName(...)");
                    list.add(transitionName);
                    String transitionName2 = findViewWithTag2.getTransitionName();
                    Intrinsics.checkNotNullExpressionValue(transitionName2, "getTransitionName(...)");
                    sharedElements.put(transitionName2, findViewWithTag2);
                    return;
                }
                return;
            case 1:
                // Kind 1 throws on null arguments. It maps the adapter item at lastPosition; if
                // that item is not a MediaItem, or its view or iv_image child lacks a transition
                // name, the collections stay as the framework filled them.
                Intrinsics.checkNotNullParameter(list, "names");
                Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
                BaseMediaFragment baseMediaFragment = (BaseMediaFragment) fragment;
                ListItem listItem = baseMediaFragment.getAdapter().getItemAt(baseMediaFragment.lastPosition);
                if (listItem instanceof MediaItem) {
                    View view2 = baseMediaFragment.recyclerView;
                    if (view2 != null) {
                        view = view2.findViewWithTag(((MediaItem) listItem).id);
                    }
                    if (view != null) {
                        View findViewById = view.findViewById(R.id.iv_image);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                        if (findViewById.getTransitionName() != null) {
                            list.clear();
                            String transitionName3 = findViewById.getTransitionName();
                            Intrinsics.checkNotNullExpressionValue(transitionName3, "getTransitionName(...)");
                            list.add(transitionName3);
                            sharedElements.clear();
                            String transitionName4 = findViewById.getTransitionName();
                            Intrinsics.checkNotNullExpressionValue(transitionName4, "getTransitionName(...)");
                            sharedElements.put(transitionName4, findViewById);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 0:
                // Kind 0 clears the mapping when there are no items or currentIndex is past the
                // end, for example index 5 with 5 items.
                Intrinsics.checkNotNullParameter(list, "names");
                Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
                DetailBaseFragment detailBaseFragment = (DetailBaseFragment) fragment;
                if (detailBaseFragment.items.isEmpty()) {
                    sharedElements.clear();
                    list.clear();
                    return;
                }
                if (detailBaseFragment.currentIndex >= detailBaseFragment.items.size()) {
                    sharedElements.clear();
                    list.clear();
                    return;
                }
                // The current page is found by its item id tag, and its iv_image child is the
                // shared view. If that child is missing or unnamed, the framework's mapping is
                // kept.
                View findViewWithTag3 = detailBaseFragment.getViewPager().findViewWithTag(((MediaItem) detailBaseFragment.items.get(detailBaseFragment.currentIndex)).id);
                if (findViewWithTag3 != null) {
                    view = (ImageView) findViewWithTag3.findViewById(R.id.iv_image);
                }
                if (view == null || view.getTransitionName() == null) {
                    return;
                }
                sharedElements.clear();
                list.clear();
                String transitionName5 = view.getTransitionName();
                Intrinsics.checkNotNullExpressionValue(transitionName5, "getTransitionName(...)");
                list.add(transitionName5);
                String transitionName6 = view.getTransitionName();
                Intrinsics.checkNotNullExpressionValue(transitionName6, "getTransitionName(...)");
                sharedElements.put(transitionName6, view);
                return;
            default:
                // The default kind maps only while pendingItem is set. The collections are cleared
                // before the lookup, so a missing view leaves the transition with none.
                HomeTimelineFragment homeTimelineFragment = (HomeTimelineFragment) fragment;
                if (homeTimelineFragment.pendingItem == null || list == null || sharedElements == null) {
                    return;
                }
                list.clear();
                sharedElements.clear();
                BindingHolder bindingHolder = homeTimelineFragment.viewBinding;
                if (bindingHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                View recyclerView = (ScaleRecyclerView) bindingHolder.mediaItemRecyclerView;
                MediaItem mediaItem = homeTimelineFragment.pendingItem;
                Intrinsics.checkNotNull(mediaItem);
                // Here the tag is the id converted to a String, unlike the other kinds, so the
                // list cells must be tagged with that string for the lookup to match.
                View findViewWithTag4 = recyclerView.findViewWithTag(String.valueOf(mediaItem.id));
                if (findViewWithTag4 == null) {
                    return;
                }
                // The found view must have a transition name, or the not-null check throws a
                // NullPointerException.
                String transitionName7 = findViewWithTag4.getTransitionName();
                Intrinsics.checkNotNullExpressionValue(transitionName7, "getTransitionName(...)");
                list.add(transitionName7);
                String transitionName8 = findViewWithTag4.getTransitionName();
                Intrinsics.checkNotNullExpressionValue(transitionName8, "getTransitionName(...)");
                sharedElements.put(transitionName8, findViewWithTag4);
                return;
        }
    }
}
