/*
 * View holder for the add-more cell, whose constructors differ only in owner and click listener.
 * Each constructor stores its owner and attaches a listener bound to it. The PhotoGroupAdapter
 * form uses ClickListener kind 0, which runs that adapter's callback.
 */
package app.photos.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.HolderListener;

import album.view.ClickHandler;

import app.mediaselect.MediaSelectAdapter;
import app.mediaselect.SelectWithTimeAdapter;

public final class AddMoreViewHolder extends RecyclerView.ViewHolder {
    public static final int FLAGS;
    /**
     * Holds whatever object the chosen constructor received, so its runtime type depends on which
     * constructor built the holder.
     */
    public final Object owner;

    static {
        FLAGS = 0;
    }

    public AddMoreViewHolder(View view, HolderListener dialogHost) {
        super(view);
        this.owner = dialogHost;
        view.setOnClickListener(new ClickHandler(12, this));
    }

    public AddMoreViewHolder(MediaSelectAdapter mediaSelectAdapter, View view) {
        super(view);
        this.owner = mediaSelectAdapter;
        view.setOnClickListener(new ClickHandler(10, mediaSelectAdapter));
    }

    public AddMoreViewHolder(SelectWithTimeAdapter selectWithTimeAdapter, View view) {
        super(view);
        this.owner = selectWithTimeAdapter;
        view.setOnClickListener(new ClickHandler(11, selectWithTimeAdapter));
    }

    public AddMoreViewHolder(PhotoGroupAdapter photoGroupAdapter, View view) {
        super(view);
        this.owner = photoGroupAdapter;
        view.setOnClickListener(new ClickListener(photoGroupAdapter, 0));
    }
}
