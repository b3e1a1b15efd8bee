package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.media.detail.VisualMediaDetailFragment;

import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;

/**
 * Keeps the viewer's top bars below the status bar and its bottom bar above the navigation bar,
 * while the pages themselves stay full screen. In landscape the bars also keep clear of a
 * navigation bar or cutout at the side.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final VisualMediaDetailFragment fragment;
    public final boolean isLandscape;

    public InsetsListener(VisualMediaDetailFragment fragment, boolean isLandscape) {
        this.fragment = fragment;
        this.isLandscape = isLandscape;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        FragmentVisualMediaDetailBinding binding = fragment.viewBinding;
        if (binding == null) {
            return insets;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int left = isLandscape ? bars.left : 0;
        int right = isLandscape ? bars.right : 0;
        binding.toolbarLayout.setPadding(left, bars.top, right, 0);
        binding.selectionTopLayout.setPadding(left, bars.top, right, 0);
        binding.bottomLayout.setPadding(left, 0, right, bars.bottom);
        return insets;
    }
}
