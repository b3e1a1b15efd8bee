package app.video.view;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar;
import com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar;

/**
 * Seek bar listener chosen by kind. Kind 0 drives RVFastScrollbar: dragging the thumb scrolls the
 * list and shows the date label beside the thumb. Kind 1 is VerticalSeekBar's own listener: it
 * passes progress changes on to the listener set on the bar, as user changes while a drag runs.
 */
public final class ScrollbarSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public ScrollbarSeekListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                RVFastScrollbar bar = (RVFastScrollbar) target;
                RecyclerView recyclerView = bar.recyclerView;
                // Progress set while the list scrolls by itself only moves the thumb.
                if (!bar.isFastScrolling || recyclerView == null || recyclerView.getAdapter() == null) {
                    return;
                }
                int max = Math.max(1, seekBar.getMax());
                // The bar is inverted: the maximum is the top of the list.
                float fraction = 1.0f - (float) progress / max;
                int count = recyclerView.getAdapter().getItemCount();
                if (count > 0) {
                    recyclerView.scrollToPosition(Math.round(fraction * (count - 1)));
                }
                View label = bar.binding.label;
                label.setY(seekBar.getY() + fraction * Math.max(0, seekBar.getHeight() - label.getHeight()));
                return;
            }
            default: {
                VerticalSeekBar bar = (VerticalSeekBar) target;
                if (bar.changeListener != null) {
                    bar.changeListener.onProgressChanged(seekBar, progress, bar.tracking);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (kind == 0) {
            RVFastScrollbar bar = (RVFastScrollbar) target;
            bar.isFastScrolling = true;
            bar.removeCallbacks(bar.hideRunnable);
            bar.binding.label.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (kind == 0) {
            RVFastScrollbar bar = (RVFastScrollbar) target;
            bar.isFastScrolling = false;
            bar.binding.label.setVisibility(View.GONE);
            bar.postDelayed(bar.hideRunnable, 1000L);
        }
    }
}
