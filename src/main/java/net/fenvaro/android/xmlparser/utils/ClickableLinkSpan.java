/*
 * Makes a span of text clickable by forwarding the click to an ActionClickListener, passing the
 * stored TextView rather than the view the span framework supplies.
 */
package net.fenvaro.android.xmlparser.utils;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.home.ActionClickListener;

public final class ClickableLinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final TextView view;

    public ClickableLinkSpan(ActionClickListener clickListener, TextView textView) {
        this.listener = clickListener;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(this.view);
    }
}
