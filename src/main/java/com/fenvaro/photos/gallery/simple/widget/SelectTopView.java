/*
 * Top bar of selection mode with a cancel button, a select-all toggle and a title showing the
 * number of selected items. onFinishInflate binds the three views and makes the bar the click
 * listener of both buttons, and onClick forwards each tap to the fragment behind the
 * SelectCallback. The callback is read as a MultiTypeListener whose kind picks the fragment type
 * of its target: 0 MoreAlbumFragment, 1 AlbumChildFragment, 2 CutoutChildrenFragment, anything
 * else CleanMediaFragment. The methods that touch the title or buttons need onFinishInflate to
 * have run first.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.albums.AlbumAdapter;

import album.fragment.AlbumChildFragment;

import gallery.album.list.MoreAlbumFragment;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import callback.SelectCallback;

import app.clean.CleanMediaFragment;

import cutout.children.CutoutChildrenFragment;

import gallery.photos.quickpic.album.R;

import app.adapter.MultiTypeListener;

import kotlin.jvm.internal.Intrinsics;

public final class SelectTopView extends RelativeLayout implements View.OnClickListener {
    public AppCompatImageView btnCancel;

    public AppCompatImageView btnSelectAll;

    /**
     * Must be a MultiTypeListener when a click arrives, as onClick casts it; any other
     * SelectCallback throws ClassCastException. Null makes every tap a no-op.
     */
    public SelectCallback selectCallback;

    public AppCompatTextView title;

    public final SelectCallback getSelectCallback() {
        return this.selectCallback;
    }

    @Override
    public final void onClick(final View v) {
        // A null view, or an id that belongs to neither button, falls through every branch without
        // effect.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        int cancelId = R.id.select_cancel;
        boolean isCancel = true;
        if (viewId == null || viewId.intValue() != cancelId) {
            isCancel = false;
        }
        if (!isCancel) {
            int selectAllId = R.id.select_all;
            if (viewId != null && viewId.intValue() == selectAllId) {
                AppCompatImageView selectAllButton = this.btnSelectAll;
                if (selectAllButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSelectAll");
                    throw null;
                } else if (selectAllButton.isSelected()) {
                    AppCompatImageView button = this.btnSelectAll;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnSelectAll");
                        throw null;
                    }
                    button.setSelected(false);
                    SelectCallback callback = this.selectCallback;
                    if (callback != null) {
                        MultiTypeListener multiTypeListener = (MultiTypeListener) callback;
                        int type = multiTypeListener.kind;
                        Fragment fragment = multiTypeListener.target;
                        switch (type) {
                            case 0:
                                MoreAlbumFragment moreAlbumFragment = (MoreAlbumFragment) fragment;
                                // Clears the set directly and refreshes the bottom bar, then
                                // rebinds every row from 0 to getItemCount(), so each row is
                                // redrawn against the now empty selection.
                                moreAlbumFragment.selectedAlbums.clear();
                                moreAlbumFragment.updateBottomBar();
                                AlbumAdapter adapter = moreAlbumFragment.getAdapter();
                                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                                return;
                            case 1:
                                ((AlbumChildFragment) fragment).clearSelection();
                                return;
                            case 2:
                                ((CutoutChildrenFragment) fragment).clearSelection();
                                return;
                            default:
                                ((CleanMediaFragment) fragment).clearSelection();
                                return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // The unselected branch asks the fragment to select and leaves the button's
                    // own state to the owner.
                    SelectCallback callback = this.selectCallback;
                    if (callback != null) {
                        MultiTypeListener multiTypeListener = (MultiTypeListener) callback;
                        int type = multiTypeListener.kind;
                        Fragment fragment = multiTypeListener.target;
                        switch (type) {
                            case 0:
                                ((MoreAlbumFragment) fragment).selectPinnedAlbums();
                                return;
                            case 1:
                                ((AlbumChildFragment) fragment).selectAll();
                                return;
                            case 2:
                                ((CutoutChildrenFragment) fragment).selectAll();
                                return;
                            default:
                                ((CleanMediaFragment) fragment).selectAll();
                                return;
                        }
                    } else {
                        return;
                    }
                }
            }
        } else {
            SelectCallback callback = this.selectCallback;
            if (callback != null) {
                MultiTypeListener multiTypeListener = (MultiTypeListener) callback;
                int type = multiTypeListener.kind;
                Fragment fragment = multiTypeListener.target;
                switch (type) {
                    case 0:
                        ((MoreAlbumFragment) fragment).refreshList();
                        return;
                    case 1:
                        ((AlbumChildFragment) fragment).exitSelectMode();
                        return;
                    case 2:
                        ((CutoutChildrenFragment) fragment).exitSelectMode();
                        return;
                    default:
                        // For the last kind, cancel acts as Back on the hosting activity; a
                        // fragment not attached to one has no activity, so the tap is ignored.
                        ComponentActivity activity = ((CleanMediaFragment) fragment).getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                            return;
                        }
                        return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup throws NullPointerException if its id is missing, and the casts throw
        // ClassCastException if a view is not of the expected type.
        View titleView = findViewById(R.id.select_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (AppCompatTextView) titleView;
        View selectAllView = findViewById(R.id.select_all);
        Intrinsics.checkNotNullExpressionValue(selectAllView, "findViewById(...)");
        this.btnSelectAll = (AppCompatImageView) selectAllView;
        View cancelView = findViewById(R.id.select_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "findViewById(...)");
        AppCompatImageView cancelButton = (AppCompatImageView) cancelView;
        this.btnCancel = cancelButton;
        // Only the two buttons get listeners; the title gets none.
        cancelButton.setOnClickListener(this);
        AppCompatImageView selectAllButton = this.btnSelectAll;
        if (selectAllButton != null) {
            selectAllButton.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnSelectAll");
            throw null;
        }
    }

    /**
     * The only way the toggle turns selected, since onClick only ever turns it off. Throws
     * UninitializedPropertyAccessException if called before onFinishInflate.
     */
    public final void setSelectAllChecked(boolean selected) {
        AppCompatImageView selectAllButton = this.btnSelectAll;
        if (selectAllButton != null) {
            selectAllButton.setSelected(selected);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnSelectAll");
            throw null;
        }
    }

    public final void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * The count is turned into text and passed as the format argument of
     * other_project_music_eq_selected_s, e.g. 7 becomes "7"; the title must be bound first.
     */
    public final void setSelectCount(int count) {
        AppCompatTextView titleView = this.title;
        if (titleView != null) {
            titleView.setText(getContext().getString(R.string.other_project_music_eq_selected_s, String.valueOf(count)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    /**
     * Resets both buttons to their fixed drawables; btnCancel is checked first, so before
     * inflation the error names it.
     */
    public final void updateIcons() {
        AppCompatImageView cancelButton = this.btnCancel;
        if (cancelButton != null) {
            cancelButton.setImageResource(R.drawable.common_ic_cancel);
            AppCompatImageView selectAllButton = this.btnSelectAll;
            if (selectAllButton != null) {
                selectAllButton.setImageResource(R.drawable.ic_select_all_btn);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnSelectAll");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
    }

    public SelectTopView(Context context, AttributeSet attributeSet) {
        // Passes 0 as the default style attribute; all view fields stay null until onFinishInflate
        // binds them.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
