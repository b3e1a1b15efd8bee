/*
 * Action bar for album selection mode with rename, delete and mark-top buttons. onFinishInflate
 * finds the three button layouts and makes this bar their click listener, and onClick tells them
 * apart by id. Each action works on the BaseAlbumFragment reached through mCallback, which must be
 * set with setMCallback first; until then every click is ignored.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.album.list.ActionHandler;
import gallery.album.list.BaseAlbumFragment;
import gallery.album.list.FragmentHolder;
import gallery.album.list.RenameCallback;

import app.cache.CacheWarmupAndPush;
import app.cache.PlaylistViewModel;

import dialogs.CoroutineLauncher;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import gallery.photos.quickpic.album.R;

import app.media.clean.Album;

import androidx.lifecycle.ViewModelKt;

import selection.SelectionCallback;

import java.util.ArrayList;

public final class SelectAlbumControlBar extends LinearLayout implements View.OnClickListener {
    /**
     * Cast to FragmentHolder in onClick, so any other SelectionCallback implementation fails there
     * with a ClassCastException.
     */
    public SelectionCallback mCallback;
    /**
     * The layouts and views are assigned in onFinishInflate and stay null before it.
     */
    public ViewGroup markTopLayout;

    public ViewGroup renameLayout;

    public ViewGroup deleteLayout;

    public View markTopView;

    public View renameView;

    public View deleteView;

    public SelectAlbumControlBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final SelectionCallback getMCallback() {
        return this.mCallback;
    }

    @Override
    public final void onClick(View view) {
        Integer num;
        if (view == null) {
            num = null;
        } else {
            num = Integer.valueOf(view.getId());
        }
        // Ids are tested as rename, then delete, then mark top; a null view or any other id falls
        // through and does nothing.
        if (num == null || num.intValue() != R.id.select_rename_layout) {
            if (num == null || num.intValue() != R.id.select_delete_layout) {
                if (num != null && num.intValue() == R.id.select_mark_top_layout) {
                    SelectionCallback selectionCallback = this.mCallback;
                    if (selectionCallback != null) {
                        BaseAlbumFragment baseAlbumFragment = ((FragmentHolder) selectionCallback).fragment;
                        // Replaces the mark-top list with the current selection, then passes only
                        // the first album on: selecting A, B and C stores all three and hands A to
                        // CacheWarmupAndPush.
                        baseAlbumFragment.markTopAlbums.clear();
                        ArrayList list = baseAlbumFragment.markTopAlbums;
                        list.addAll(baseAlbumFragment.selectedAlbums);
                        if (!list.isEmpty()) {
                            PlaylistViewModel viewModel = baseAlbumFragment.getAlbumViewModel();
                            Album album = (Album) list.get(0);
                            // Runs in the album view model's scope, so the work is not tied to
                            // this bar.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheWarmupAndPush(viewModel, album, null));
                        }
                        // Select mode ends even when nothing was selected.
                        baseAlbumFragment.exitSelectMode();
                    }
                }
            } else {
                SelectionCallback selectionCallback = this.mCallback;
                if (selectionCallback != null) {
                    BaseAlbumFragment baseAlbumFragment = ((FragmentHolder) selectionCallback).fragment;
                    Context context = baseAlbumFragment.getContext();
                    // getContext is null while the fragment is detached, and then no dialog opens.
                    if (context != null) {
                        // The fragment's showRecyclerCheck flag goes to the dialog along with
                        // ActionHandler 3 bound to the fragment.
                        CoroutineLauncher.showDeleteDialog(context, baseAlbumFragment.showRecyclerCheck, new ActionHandler(baseAlbumFragment, 3));
                    }
                }
            }
        } else {
            SelectionCallback selectionCallback = this.mCallback;
            if (selectionCallback != null) {
                BaseAlbumFragment baseAlbumFragment3 = ((FragmentHolder) selectionCallback).fragment;
                // Only the first selected album is renamed; with none selected, the click does
                // nothing and select mode stays on.
                if (baseAlbumFragment3.selectedAlbums.size() > 0) {
                    Album album = (Album) baseAlbumFragment3.selectedAlbums.get(0);
                    Context context = baseAlbumFragment3.getContext();
                    if (context != null) {
                        CoroutineLauncher.showRenameDialog(context, album, new RenameCallback(baseAlbumFragment3, album, 0));
                    }
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.select_rename_view);
        this.renameView = findViewById;
        View findViewById2 = findViewById(R.id.select_delete_view);
        this.deleteView = findViewById2;
        View findViewById3 = findViewById(R.id.select_mark_top_view);
        this.markTopView = findViewById3;
        View findViewById4 = findViewById(R.id.select_rename_layout);
        this.renameLayout = (ViewGroup) findViewById4;
        // All three layouts share this bar as their listener, so onClick must tell them apart by
        // id.
        this.renameLayout.setOnClickListener(this);
        View findViewById5 = findViewById(R.id.select_delete_layout);
        this.deleteLayout = (ViewGroup) findViewById5;
        this.deleteLayout.setOnClickListener(this);
        View findViewById6 = findViewById(R.id.select_mark_top_layout);
        this.markTopLayout = (ViewGroup) findViewById6;
        this.markTopLayout.setOnClickListener(this);
    }

    public final void setMCallback(SelectionCallback selectionCallback) {
        this.mCallback = selectionCallback;
    }
}
