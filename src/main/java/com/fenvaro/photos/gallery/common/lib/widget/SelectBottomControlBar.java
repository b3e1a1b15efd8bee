/*
 * Bottom action bar for a multi-selection screen. It binds its share, collage, favorite, rename,
 * delete, more, recover and decrypt buttons from the inflated layout, sends each button click to
 * the attached SelectCallback, and enables or disables buttons to match the current selection. The
 * host picks a mode through setRecycler, setPrivate or setSelectAlbum, which hide the buttons that
 * do not apply, then calls updateMenuState whenever the selection changes. The mode flags and
 * mAllFavorite are shared between updateMenuState and onClick, so the favorite toggle starts from
 * the state the last update computed. Every view field is filled in onFinishInflate, so the
 * setters and updateMenuState must run only after inflation, or they throw.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import gallery.DeleteViewEnabler;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.Iterator;

import app.home.PhotoCollageFenvaro;

import timeline.HomeTimelineFragment;
import timeline.MultiSelector;

import callback.SelectCallback;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.MultiTypeListener;

import app.progress.BaseControlMediaFragment;

import mode.BrowseMode;

/**
 * Listens to clicks on its own action layouts only; the inner icon views are kept so their enabled
 * and selected state can be mirrored alongside the layouts.
 */
public final class SelectBottomControlBar extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Clickable containers, one per action; onFinishInflate registers this bar as their click
     * listener, and the mode setters switch their visibility.
     */
    public LinearLayout mShareLayout;
    public ViewGroup mCollageLayout;
    public LinearLayout mFavoriteLayout;
    public LinearLayout mRenameLayout;
    public LinearLayout mDeleteLayout;
    public LinearLayout mMoreLayout;
    public LinearLayout mRecoverLayout;
    public LinearLayout mDecryptLayout;
    /**
     * Icon views inside the layouts. They have no listener and only mirror enabled or selected
     * state, so any change to a layout's state in updateMenuState must be repeated on its icon.
     */
    public View mShareView;
    public View mCollageView;
    /**
     * Extra icon inside the collage action, always enabled and disabled together with the collage
     * layout and collage view.
     */
    public View mCollageAdIcon;
    public View mFavoriteView;
    public View mRenameView;
    public View mDeleteView;
    public View mMoreView;
    public View mRecoverView;
    public View mDecryptView;
    /**
     * True when every item in the last non-empty normal-mode update was a favorite. onClick flips
     * it and sends the new value, so it decides whether the next favorite tap adds or removes.
     */
    public boolean mAllFavorite;
    /**
     * Receiver of button actions; may be null, in which case clicks change only the local favorite
     * state. onClick casts it to MultiTypeListener, so any other SelectCallback implementation
     * fails with ClassCastException on the first click.
     */
    public SelectCallback mCallback;
    /**
     * Mode flags written by setRecycler and setPrivate. updateMenuState checks mRecycler first, so
     * if both are true the recycler rules apply and the private branch is never reached.
     */
    public boolean mRecycler;
    public boolean mPrivate;

    /**
     * Stored by setShowCollage and returned by getShowCollage; updateMenuState does not read it
     * when it decides whether collage is enabled.
     */
    public boolean mShowCollage = true;

    /**
     * Passes 0 as the default style attribute. Child views are looked up later in onFinishInflate,
     * not here, and the Kotlin check throws if context is null.
     */
    public SelectBottomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Recomputes which actions are usable for the given selection. Recycler and private modes look
     * only at whether the list is empty; normal mode also scans the items for favorites and media
     * kinds. The list must not be null and must hold only MediaItem instances, or the cast in the
     * scan fails.
     */
    public final void updateMenuState(ArrayList mediaItems) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        // Recycler mode: recover follows non-emptiness directly, while the delete icon and layout
        // are updated through posted DeleteViewEnabler tasks. Each task receives the empty flag
        // and its own index, and runs later on the view's message queue rather than inside this
        // call.
        if (mRecycler) {
            boolean empty = mediaItems.isEmpty();
            View view = mRecoverView;
            if (view == null) {
                // Kotlin lateinit check: it throws UninitializedPropertyAccessException when
                // onFinishInflate has not yet set the field, so the throw null after it is never
                // reached. The same pattern guards every view read below.
                Intrinsics.throwUninitializedPropertyAccessException("mRecoverView");
                throw null;
            }
            boolean notEmpty = !empty;
            view.setEnabled(notEmpty);
            View view2 = mRecoverLayout;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecoverLayout");
                throw null;
            }
            view2.setEnabled(notEmpty);
            View view3 = mDeleteView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                throw null;
            }
            view3.post(new DeleteViewEnabler(this, empty, 0));
            View view4 = mDeleteLayout;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                throw null;
            }
            // The layout and the icon get separate tasks, indices 0 and 1, both built from the
            // empty flag captured at the time of this call.
            view4.post(new DeleteViewEnabler(this, empty, 1));
            return;
        }
        // Private mode follows the recycler branch with decrypt in place of recover, and uses
        // indices 2 and 3 for the posted delete tasks.
        if (mPrivate) {
            boolean privateEmpty = mediaItems.isEmpty();
            View view5 = mDecryptView;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDecryptView");
                throw null;
            }
            boolean privateNotEmpty = !privateEmpty;
            view5.setEnabled(privateNotEmpty);
            View view6 = mDecryptLayout;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDecryptLayout");
                throw null;
            }
            view6.setEnabled(privateNotEmpty);
            View view7 = mDeleteView;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                throw null;
            }
            view7.post(new DeleteViewEnabler(this, privateEmpty, 2));
            View view8 = mDeleteLayout;
            if (view8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                throw null;
            }
            view8.post(new DeleteViewEnabler(this, privateEmpty, 3));
            return;
        }
        // Empty normal selection: every action this method manages is disabled. mAllFavorite keeps
        // its previous value, because the scan below never runs.
        if (mediaItems.isEmpty()) {
            View view9 = mShareLayout;
            if (view9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
                throw null;
            }
            view9.setEnabled(false);
            ViewGroup viewGroup = mCollageLayout;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
                throw null;
            }
            viewGroup.setEnabled(false);
            LinearLayout linearLayout = mDeleteLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                throw null;
            }
            linearLayout.setEnabled(false);
            LinearLayout linearLayout2 = mFavoriteLayout;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteLayout");
                throw null;
            }
            linearLayout2.setEnabled(false);
            LinearLayout linearLayout3 = mMoreLayout;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMoreLayout");
                throw null;
            }
            linearLayout3.setEnabled(false);
            View view10 = mShareView;
            if (view10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareView");
                throw null;
            }
            view10.setEnabled(false);
            View view11 = mDeleteView;
            if (view11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                throw null;
            }
            view11.setEnabled(false);
            View view12 = mFavoriteView;
            if (view12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteView");
                throw null;
            }
            view12.setEnabled(false);
            View view13 = mFavoriteView;
            if (view13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteView");
                throw null;
            }
            view13.setEnabled(false);
            View view14 = mMoreView;
            if (view14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMoreView");
                throw null;
            }
            view14.setEnabled(false);
            View view15 = mCollageView;
            if (view15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageView");
                throw null;
            }
            view15.setEnabled(false);
            View view16 = mCollageAdIcon;
            if (view16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageAdIcon");
                throw null;
            }
            view16.setEnabled(false);
            return;
        }
        // Non-empty selection: delete, favorite and more are always usable here; share and collage
        // depend on the scan below.
        LinearLayout linearLayout4 = mDeleteLayout;
        if (linearLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
            throw null;
        }
        linearLayout4.setEnabled(true);
        LinearLayout linearLayout5 = mFavoriteLayout;
        if (linearLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFavoriteLayout");
            throw null;
        }
        linearLayout5.setEnabled(true);
        LinearLayout linearLayout6 = mMoreLayout;
        if (linearLayout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMoreLayout");
            throw null;
        }
        linearLayout6.setEnabled(true);
        View view17 = mFavoriteView;
        if (view17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFavoriteView");
            throw null;
        }
        view17.setEnabled(true);
        View view18 = mDeleteView;
        if (view18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
            throw null;
        }
        view18.setEnabled(true);
        View view19 = mMoreView;
        if (view19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMoreView");
            throw null;
        }
        view19.setEnabled(true);
        // Starts as all-favorite and is cleared by the first non-favorite item. Items that are
        // neither ImageItem nor VideoItem still count toward favorites but set neither kind flag.
        // Example: three images with favorite flags true, false, true give mAllFavorite false,
        // hasImage true and hasVideo false.
        mAllFavorite = true;
        Iterator listIterator = mediaItems.iterator();
        boolean hasImage = false;
        boolean hasVideo = false;
        while (true) {
            if (!listIterator.hasNext()) {
                break;
            }
            MediaItem next = (MediaItem) listIterator.next();
            if (!next.favorite) {
                mAllFavorite = false;
            }
            if (next instanceof ImageItem) {
                hasImage = true;
            } else if (next instanceof VideoItem) {
                hasVideo = true;
            }
        }
        View view20 = mFavoriteView;
        if (view20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFavoriteView");
            throw null;
        }
        // The selected state marks that all items are favorites, matching what the next tap in
        // onClick will undo.
        view20.setSelected(mAllFavorite);
        // A mix of images and videos disables both share and collage, whatever the count, and
        // returns before the size checks.
        if (hasImage && hasVideo) {
            View view21 = mShareLayout;
            if (view21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
                throw null;
            }
            view21.setEnabled(false);
            View view22 = mShareView;
            if (view22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareView");
                throw null;
            }
            view22.setEnabled(false);
            View view23 = mCollageAdIcon;
            if (view23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageAdIcon");
                throw null;
            }
            view23.setEnabled(false);
            ViewGroup viewGroup2 = mCollageLayout;
            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
                throw null;
            }
            viewGroup2.setEnabled(false);
            View view24 = mCollageView;
            if (view24 != null) {
                view24.setEnabled(false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageView");
                throw null;
            }
        }
        View view25 = mShareLayout;
        if (view25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
            throw null;
        }
        // The share layout needs fewer than 500 items: 499 enables it and 500 disables it. The
        // share icon is enabled regardless, so only the clickable layout carries the limit.
        view25.setEnabled(mediaItems.size() < 500);
        View view26 = mShareView;
        if (view26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareView");
            throw null;
        }
        view26.setEnabled(true);
        // Worked cases: 9 images give size 9 and collage on; 10 images or a single image turn it
        // off; a selection of only videos turns it off through hasVideo.
        int size = mediaItems.size();
        // Collage takes 2 to 9 items and no videos
        boolean collageEnabled = (2 <= size && size < 10) && !hasVideo;
        ViewGroup viewGroup3 = mCollageLayout;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
            throw null;
        }
        // The layout, the ad icon and the collage view take the same value, so the three never
        // disagree.
        viewGroup3.setEnabled(collageEnabled);
        View view27 = mCollageAdIcon;
        if (view27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCollageAdIcon");
            throw null;
        }
        view27.setEnabled(collageEnabled);
        View view28 = mCollageView;
        if (view28 != null) {
            view28.setEnabled(collageEnabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCollageView");
            throw null;
        }
    }

    public final SelectCallback getMCallback() {
        return this.mCallback;
    }

    public final boolean getShowCollage() {
        return this.mShowCollage;
    }

    /**
     * Dispatches on the clicked view's id, which is one of the layout ids registered in
     * onFinishInflate. A null view gives a null id, fails every branch and does nothing. Share is
     * handled last, as the fallthrough of the first check.
     */
    @Override
    public final void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.select_share_layout) {
            // Collage behaviour depends on the callback's kind and its target fragment. Kind 0
            // treats the target as a BaseControlMediaFragment, kinds 1 and 2 do nothing, and any
            // other kind treats it as a HomeTimelineFragment; a target of another class fails the
            // cast.
            if (valueOf != null && valueOf.intValue() == R.id.select_collage_layout) {
                SelectCallback selectCallback = this.mCallback;
                if (selectCallback != null) {
                    int kind = ((MultiTypeListener) selectCallback).kind;
                    Fragment fragment = ((MultiTypeListener) selectCallback).target;
                    if (kind != 0) {
                        if (kind != 1 && kind != 2) {
                            // Opens the collage with the timeline selector's current items, then
                            // asks the UI state view model to switch to BrowseMode.Browse.
                            HomeTimelineFragment timelineFragment = (HomeTimelineFragment) fragment;
                            PhotoCollageFenvaro.openCollage(timelineFragment, ((MultiSelector) timelineFragment.getSelectionViewModel().selector).getSelectedItems());
                            UiStateViewModel.launchAction(timelineFragment.getUiStateViewModel(), BrowseMode.Browse);
                            return;
                        }
                        return;
                    }
                    ((BaseControlMediaFragment) fragment).prepareCollage();
                    BaseControlMediaFragment baseControlMediaFragment = (BaseControlMediaFragment) fragment;
                    PhotoCollageFenvaro.openCollage(baseControlMediaFragment, baseControlMediaFragment.selectedItems);
                    baseControlMediaFragment.postScrollUpdate();
                    return;
                }
                return;
            }
            // The remaining ids are matched in turn: delete calls onDeleteClick, more calls
            // onMoreClick with the clicked view, recover calls onSecondActionClick and decrypt
            // calls onThirdActionClick. Each does nothing when mCallback is null.
            if (valueOf == null || valueOf.intValue() != R.id.select_favorite_layout) {
                if (valueOf == null || valueOf.intValue() != R.id.select_rename_layout) {
                    if (valueOf == null || valueOf.intValue() != R.id.select_delete_layout) {
                        if (valueOf == null || valueOf.intValue() != R.id.select_more_layout) {
                            if (valueOf == null || valueOf.intValue() != R.id.select_recover_layout) {
                                if (valueOf != null && valueOf.intValue() == R.id.select_decrypt_layout) {
                                    SelectCallback selectCallback2 = this.mCallback;
                                    if (selectCallback2 != null) {
                                        ((MultiTypeListener) selectCallback2).onThirdActionClick();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            SelectCallback selectCallback3 = this.mCallback;
                            if (selectCallback3 != null) {
                                ((MultiTypeListener) selectCallback3).onSecondActionClick();
                                return;
                            }
                            return;
                        }
                        SelectCallback selectCallback4 = this.mCallback;
                        if (selectCallback4 != null) {
                            ((MultiTypeListener) selectCallback4).onMoreClick(view);
                            return;
                        }
                        return;
                    }
                    SelectCallback selectCallback5 = this.mCallback;
                    if (selectCallback5 != null) {
                        ((MultiTypeListener) selectCallback5).onDeleteClick();
                        return;
                    }
                    return;
                }
                return;
            }
            // Favorite tap toggles the state. If all items were favorites it sends false to remove
            // them; otherwise it sends true, so a partly favorite selection becomes fully
            // favorite. The flag and the icon change even with no callback attached.
            if (this.mAllFavorite) {
                this.mAllFavorite = false;
                SelectCallback selectCallback6 = this.mCallback;
                if (selectCallback6 != null) {
                    ((MultiTypeListener) selectCallback6).onFavoriteClick(false);
                }
                View view2 = this.mFavoriteView;
                if (view2 != null) {
                    view2.setSelected(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mFavoriteView");
                    throw null;
                }
            }
            this.mAllFavorite = true;
            SelectCallback selectCallback7 = this.mCallback;
            if (selectCallback7 != null) {
                ((MultiTypeListener) selectCallback7).onFavoriteClick(true);
            }
            View view3 = this.mFavoriteView;
            if (view3 != null) {
                view3.setSelected(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteView");
                throw null;
            }
        }
        // Reached only when the id equals select_share_layout.
        SelectCallback selectCallback8 = this.mCallback;
        if (selectCallback8 != null) {
            ((MultiTypeListener) selectCallback8).onShareClick();
        }
    }

    /**
     * Binds every action view from the inflated children. Each checkNotNullExpressionValue throws
     * if an id is missing from the layout, so the XML must contain all of them. Layouts are
     * assigned before listeners are attached, because each listener step rereads the field.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View viewFindViewById = findViewById(R.id.select_share_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.mShareLayout = (LinearLayout) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.select_collage_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.mCollageLayout = (ViewGroup) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.select_favorite_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.mFavoriteLayout = (LinearLayout) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.select_rename_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.mRenameLayout = (LinearLayout) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.select_delete_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.mDeleteLayout = (LinearLayout) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.select_more_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.mMoreLayout = (LinearLayout) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.select_recover_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.mRecoverLayout = (LinearLayout) viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.select_decrypt_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.mDecryptLayout = (LinearLayout) viewFindViewById8;
        // Only the layouts receive this bar as their click listener, so onClick sees layout ids
        // and never the inner icon ids.
        LinearLayout linearLayout = this.mShareLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
            throw null;
        }
        linearLayout.setOnClickListener(this);
        ViewGroup viewGroup = this.mCollageLayout;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
            throw null;
        }
        viewGroup.setOnClickListener(this);
        LinearLayout linearLayout2 = this.mFavoriteLayout;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFavoriteLayout");
            throw null;
        }
        linearLayout2.setOnClickListener(this);
        LinearLayout linearLayout3 = this.mRenameLayout;
        if (linearLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRenameLayout");
            throw null;
        }
        linearLayout3.setOnClickListener(this);
        LinearLayout linearLayout4 = this.mDeleteLayout;
        if (linearLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
            throw null;
        }
        linearLayout4.setOnClickListener(this);
        LinearLayout linearLayout5 = this.mMoreLayout;
        if (linearLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMoreLayout");
            throw null;
        }
        linearLayout5.setOnClickListener(this);
        LinearLayout linearLayout6 = this.mRecoverLayout;
        if (linearLayout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecoverLayout");
            throw null;
        }
        linearLayout6.setOnClickListener(this);
        LinearLayout linearLayout7 = this.mDecryptLayout;
        if (linearLayout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDecryptLayout");
            throw null;
        }
        linearLayout7.setOnClickListener(this);
        // Icon views are looked up last; they get no listener and are only enabled, disabled or
        // selected by updateMenuState and onClick.
        View viewFindViewById9 = findViewById(R.id.select_share_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        this.mShareView = viewFindViewById9;
        View viewFindViewById10 = findViewById(R.id.select_collage_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        this.mCollageView = viewFindViewById10;
        View viewFindViewById11 = findViewById(R.id.select_favorite_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        this.mFavoriteView = viewFindViewById11;
        View viewFindViewById12 = findViewById(R.id.select_rename_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        this.mRenameView = viewFindViewById12;
        View viewFindViewById13 = findViewById(R.id.select_delete_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(...)");
        this.mDeleteView = viewFindViewById13;
        View viewFindViewById14 = findViewById(R.id.select_more_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(...)");
        this.mMoreView = viewFindViewById14;
        View viewFindViewById15 = findViewById(R.id.select_recover_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "findViewById(...)");
        this.mRecoverView = viewFindViewById15;
        View viewFindViewById16 = findViewById(R.id.select_decrypt_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById16, "findViewById(...)");
        this.mDecryptView = viewFindViewById16;
        View viewFindViewById17 = findViewById(R.id.select_collage_ad_icon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById17, "findViewById(...)");
        this.mCollageAdIcon = viewFindViewById17;
    }

    public final void setMCallback(SelectCallback selectCallback) {
        this.mCallback = selectCallback;
    }

    /**
     * Records the mode and, when true, hides share, collage, more and favorite (8 is View.GONE)
     * and shows delete and decrypt (0 is View.VISIBLE). Passing false only clears the flag and
     * leaves any visibility set earlier unchanged.
     */
    public final void setPrivate(boolean isPrivate) {
        this.mPrivate = isPrivate;
        if (isPrivate) {
            LinearLayout linearLayout = this.mShareLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
                throw null;
            }
            linearLayout.setVisibility(8);
            ViewGroup viewGroup = this.mCollageLayout;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
                throw null;
            }
            viewGroup.setVisibility(8);
            LinearLayout linearLayout2 = this.mMoreLayout;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMoreLayout");
                throw null;
            }
            linearLayout2.setVisibility(8);
            LinearLayout linearLayout3 = this.mFavoriteLayout;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteLayout");
                throw null;
            }
            linearLayout3.setVisibility(8);
            LinearLayout linearLayout4 = this.mDeleteLayout;
            if (linearLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                throw null;
            }
            linearLayout4.setVisibility(0);
            LinearLayout linearLayout5 = this.mDecryptLayout;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(0);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDecryptLayout");
                throw null;
            }
        }
    }

    /**
     * Same pattern for recycler mode, with recover shown instead of decrypt; delete keeps whatever
     * visibility it already has. Passing false only clears the flag.
     */
    public final void setRecycler(boolean isRecycler) {
        this.mRecycler = isRecycler;
        if (isRecycler) {
            LinearLayout linearLayout = this.mShareLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
                throw null;
            }
            linearLayout.setVisibility(8);
            ViewGroup viewGroup = this.mCollageLayout;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
                throw null;
            }
            viewGroup.setVisibility(8);
            LinearLayout linearLayout2 = this.mMoreLayout;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMoreLayout");
                throw null;
            }
            linearLayout2.setVisibility(8);
            LinearLayout linearLayout3 = this.mFavoriteLayout;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteLayout");
                throw null;
            }
            linearLayout3.setVisibility(8);
            LinearLayout linearLayout4 = this.mRecoverLayout;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRecoverLayout");
                throw null;
            }
        }
    }

    /**
     * Hides the same four actions and shows rename. Unlike the other mode setters it stores no
     * flag, so updateMenuState still applies normal-mode rules, and passing false does nothing.
     */
    public final void setSelectAlbum(boolean selectAlbum) {
        if (selectAlbum) {
            LinearLayout linearLayout = this.mShareLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
                throw null;
            }
            linearLayout.setVisibility(8);
            ViewGroup viewGroup = this.mCollageLayout;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
                throw null;
            }
            viewGroup.setVisibility(8);
            LinearLayout linearLayout2 = this.mMoreLayout;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMoreLayout");
                throw null;
            }
            linearLayout2.setVisibility(8);
            LinearLayout linearLayout3 = this.mFavoriteLayout;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFavoriteLayout");
                throw null;
            }
            linearLayout3.setVisibility(8);
            LinearLayout linearLayout4 = this.mRenameLayout;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRenameLayout");
                throw null;
            }
        }
    }

    /**
     * Stores the flag and shows or hides only the collage layout. Because the mode setters also
     * hide collage, calling this afterwards with true makes it visible again.
     */
    public final void setShowCollage(boolean showCollage) {
        this.mShowCollage = showCollage;
        ViewGroup viewGroup = this.mCollageLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(showCollage ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCollageLayout");
            throw null;
        }
    }
}
