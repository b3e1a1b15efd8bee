/*
 * Handles values emitted by four flows that drive VisualMediaDetailFragment, with mode choosing
 * the handler. Mode 0 pushes a new item list into the slideshow adapter's differ and mirrors it in
 * slideshowItems. Mode 1 pauses or resumes a playing slideshow, and mode 2 starts the postponed
 * shared-element entry, toggles pager swiping or opens the label dialog. Any other mode shows or
 * hides the toolbar, bottom bar, banner containers and background. A branch that reaches
 * viewBinding, slideshowAdapter or slideshowController while it is null throws an
 * uninitialized-property exception; every handled value returns Unit.
 */
package app.media.detail;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import kotlin.coroutines.Continuation;
import app.media.clean.MediaItem;
import app.slideshow.SlideShowController;
import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;
import app.util2.BarVisibilityEvent;
import app.util2.BottomBarHideEvent;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ItemSelectEvent;
import app.util2.ShowBrowseEvent;
import app.util2.SlideshowPageEvent;
import app.util2.SlideshowStartEvent;
import app.util2.UiEvent;
import app.util2.UserInputEvent;
import app.util2.ViewEvent;
import mode.BrowseMode;
import callbacks.ListUpdateCallback;
import kotlin.Triple;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import java.util.Collection;
import java.util.List;

public final /* synthetic */ class UiEventCollector implements FlowCollector {
    /**
     * 0 expects a Triple list update, 1 a SlideshowPageEvent, 2 a UiEvent, and every other value a
     * ViewEvent. emit casts without checking, so a mismatched flow throws ClassCastException.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ VisualMediaDetailFragment receiver;

    public /* synthetic */ UiEventCollector(VisualMediaDetailFragment visualMediaDetailFragment, int i) {
        this.mode = i;
        this.receiver = visualMediaDetailFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.mode;
        Unit unit2 = Unit.INSTANCE;
        VisualMediaDetailFragment visualMediaDetailFragment = this.receiver;
        switch (i) {
            case 0:
                Triple listUpdate = (Triple) obj;
                // An update whose first element is empty is ignored: neither the differ nor
                // slideshowItems changes, so an empty emission never clears the pager.
                if (!((Collection) listUpdate.getFirst()).isEmpty()) {
                    SlideshowAdapter slideshowAdapter = visualMediaDetailFragment.slideshowAdapter;
                    if (slideshowAdapter != null) {
                        // submitList diffs asynchronously; the callback passed with it runs only
                        // once the new list is committed, and it receives the whole triple.
                        slideshowAdapter.differ.submitList((List) listUpdate.getFirst(), new ListUpdateCallback(visualMediaDetailFragment, 5, listUpdate));
                        // slideshowItems is replaced at once, before the differ commits, so for a
                        // moment it can hold a list the pager does not show yet. Clearing first
                        // makes this a replacement rather than an append.
                        visualMediaDetailFragment.slideshowItems.clear();
                        visualMediaDetailFragment.slideshowItems.addAll((Collection) listUpdate.getFirst());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("slideshowAdapter");
                        throw null;
                    }
                }
                return unit2;
            case 1:
                SlideshowPageEvent slideshowPageEvent = (SlideshowPageEvent) obj;
                SlideShowController slideshowController = visualMediaDetailFragment.slideshowController;
                if (slideshowController != null) {
                    // Page events matter only while a slideshow is playing: SlideshowStartEvent
                    // sets paused to true and any other page event sets it to false. When nothing
                    // is playing, the event is dropped.
                    if (slideshowController.playing) {
                        slideshowController.paused = Intrinsics.areEqual(slideshowPageEvent, SlideshowStartEvent.INSTANCE);
                    }
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("slideshowController");
                throw null;
            case 2:
                UiEvent uiEvent = (UiEvent) obj;
                if (Intrinsics.areEqual(uiEvent, ShowBrowseEvent.INSTANCE)) {
                    int i2 = VisualMediaDetailFragment.DEFAULT_FLAG;
                    // The flag makes the postponed enter transition start at most once; it is
                    // written to savedStateHandle as well as to the field.
                    if (!visualMediaDetailFragment.getUiStateViewModel().sharedAnimDone) {
                        UiStateViewModel uiStateViewModel = visualMediaDetailFragment.getUiStateViewModel();
                        uiStateViewModel.sharedAnimDone = true;
                        uiStateViewModel.savedStateHandle.set("key_shared_anim_done", Boolean.TRUE);
                        FragmentActivity activity = visualMediaDetailFragment.getActivity();
                        // A detached fragment has no activity. The flag is still set in that case,
                        // so a later event does not retry the transition.
                        if (activity != null) {
                            activity.supportStartPostponedEnterTransition();
                        }
                    }
                } else if (uiEvent instanceof UserInputEvent) {
                    // The event's enabled flag turns swiping on the pager on or off directly.
                    FragmentVisualMediaDetailBinding activityBinding = visualMediaDetailFragment.viewBinding;
                    if (activityBinding != null) {
                        ((ViewPager2) activityBinding.slideshowView).setUserInputEnabled(((UserInputEvent) uiEvent).getEnabled());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                } else if (uiEvent instanceof ItemSelectEvent) {
                    int i3 = VisualMediaDetailFragment.DEFAULT_FLAG;
                    // The label dialog opens only when an item is showing; any other UiEvent type
                    // falls through to the return.
                    MediaItem currentItem2 = visualMediaDetailFragment.getCurrentItem();
                    if (currentItem2 != null) {
                        visualMediaDetailFragment.showLabelDialog(currentItem2);
                    }
                }
                return unit2;
            default:
                ViewEvent viewEvent = (ViewEvent) obj;
                boolean z = viewEvent instanceof BottomBarHideEvent;
                // A BottomBarHideEvent stops a playing slideshow, clears keepUiState and shows the
                // toolbar. In Browse mode it also shows the bottom bar and both banner containers
                // and restores the themed background.
                if (z) {
                    SlideShowController slideshowController2 = visualMediaDetailFragment.slideshowController;
                    if (slideshowController2 != null) {
                        if (slideshowController2.playing) {
                            slideshowController2.stop();
                        }
                        visualMediaDetailFragment.keepUiState = false;
                        FragmentVisualMediaDetailBinding activityBinding2 = visualMediaDetailFragment.viewBinding;
                        if (activityBinding2 != null) {
                            FrameLayout frameLayout = (FrameLayout) activityBinding2.toolbarLayout;
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "toolbarLayout");
                            app.media.detail.BarAnimations.show(frameLayout, true);
                            // In any viewing mode other than Browse, only the toolbar is shown and
                            // control falls through to the final return.
                            if (visualMediaDetailFragment.viewingMode == BrowseMode.Browse) {
                                FragmentVisualMediaDetailBinding activityBinding3 = visualMediaDetailFragment.viewBinding;
                                if (activityBinding3 != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) activityBinding3.bottomLayout;
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "bottomLayout");
                                    app.media.detail.BarAnimations.show(constraintLayout, false);
                                    // Both banner containers are set to View.VISIBLE (0).
                                    FragmentVisualMediaDetailBinding activityBinding4 = visualMediaDetailFragment.viewBinding;
                                    if (activityBinding4 != null) {
                                        ((FrameLayout) activityBinding4.bannerAdLayout).setVisibility(0);
                                        FragmentVisualMediaDetailBinding activityBinding5 = visualMediaDetailFragment.viewBinding;
                                        if (activityBinding5 != null) {
                                            ((FrameLayout) activityBinding5.collapsibleBannerAdLayout).setVisibility(0);
                                            // The background colour comes from the theme's
                                            // detailWindowBg attribute; the literal default
                                            // applies when the theme does not resolve it to a
                                            // colour.
                                            TypedArray obtainStyledAttributes = visualMediaDetailFragment.requireContext().obtainStyledAttributes(new int[]{R.attr.detailWindowBg});
                                            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
                                            int color = obtainStyledAttributes.getColor(0, -65281);
                                            // The TypedArray is recycled right after the read, as
                                            // the platform requires, and before the colour is
                                            // used.
                                            obtainStyledAttributes.recycle();
                                            FragmentVisualMediaDetailBinding activityBinding6 = visualMediaDetailFragment.viewBinding;
                                            if (activityBinding6 != null) {
                                                ((View) activityBinding6.root).setBackgroundColor(color);
                                                return unit2;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("slideshowController");
                        throw null;
                    }
                } else if (viewEvent instanceof BarVisibilityEvent) {
                    // keepUiState takes the event's visible flag. The toolbar is hidden whatever
                    // the flag; in Browse mode, the bottom bar is hidden too and both banner
                    // containers become View.GONE (8).
                    boolean z2 = visualMediaDetailFragment.keepUiState = ((BarVisibilityEvent) viewEvent).getVisible();
                    FragmentVisualMediaDetailBinding activityBinding7 = visualMediaDetailFragment.viewBinding;
                    if (activityBinding7 != null) {
                        FrameLayout frameLayout2 = (FrameLayout) activityBinding7.toolbarLayout;
                        Intrinsics.checkNotNullExpressionValue(frameLayout2, "toolbarLayout");
                        app.media.detail.BarAnimations.hide(frameLayout2, true);
                        if (visualMediaDetailFragment.viewingMode == BrowseMode.Browse) {
                            FragmentVisualMediaDetailBinding activityBinding8 = visualMediaDetailFragment.viewBinding;
                            if (activityBinding8 != null) {
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) activityBinding8.bottomLayout;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "bottomLayout");
                                app.media.detail.BarAnimations.hide(constraintLayout2, false);
                                FragmentVisualMediaDetailBinding activityBinding9 = visualMediaDetailFragment.viewBinding;
                                if (activityBinding9 != null) {
                                    ((FrameLayout) activityBinding9.bannerAdLayout).setVisibility(8);
                                    FragmentVisualMediaDetailBinding activityBinding10 = visualMediaDetailFragment.viewBinding;
                                    if (activityBinding10 != null) {
                                        ((FrameLayout) activityBinding10.collapsibleBannerAdLayout).setVisibility(8);
                                        // Only a true flag sets the fixed background colour; with
                                        // false, the bars are hidden and the background keeps its
                                        // current colour. Example: visible=false in Browse mode
                                        // hides every bar and leaves keepUiState false.
                                        if (z2) {
                                            FragmentVisualMediaDetailBinding activityBinding11 = visualMediaDetailFragment.viewBinding;
                                            if (activityBinding11 != null) {
                                                ((View) activityBinding11.root).setBackgroundColor(-16777216);
                                                return unit2;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                            throw null;
                                        }
                                        return unit2;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                }
                // Any other ViewEvent type, and a BottomBarHideEvent outside Browse mode, ends
                // here with no further change.
                return unit2;
        }
    }
}
