/*
 * Builds one guide page from two Parcelable configs passed through the fragment's arguments.
 * newInstance stores them, onViewCreated reads them back and fills the page's picture, texts and
 * colours. After layout, it asks a GuideHost activity to re-pad its bottom bar. The binding lives
 * only between onViewCreated and onDestroyView.
 */
package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import bindings.ViewHolderBinding;

import gallery.photos.quickpic.album.R;

import guideconfig.GuideConfig;
import guideconfig.ViewConfig;

/**
 * One page of the guide: a picture over a title and a text, in the colours of the ViewConfig.
 */
public final class GuidePageFragment extends Fragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view.
     */
    public ViewHolderBinding binding;

    /**
     * The configs go into the arguments rather than fields because the framework restores
     * arguments when it recreates the fragment, while a field would come back empty.
     */
    public static GuidePageFragment newInstance(GuideConfig config, ViewConfig viewConfig) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putParcelable("guide_config", config);
        args.putParcelable("view_config", viewConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the page view to its container itself.
        return inflater.inflate(R.layout.guide_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout bottom = view.findViewById(R.id.guide_page_bottom);
        ImageView image = view.findViewById(R.id.guide_page_image);
        TextView title = view.findViewById(R.id.guide_page_title);
        TextView text = view.findViewById(R.id.guide_page_text);
        binding = new ViewHolderBinding(view, bottom, image, title, text, 20);
        Bundle args = requireArguments();
        // BundleCompat reads the typed parcelable the same way on old and new API levels and
        // yields null if the key is missing.
        GuideConfig config = BundleCompat.getParcelable(args, "guide_config", GuideConfig.class);
        ViewConfig viewConfig = BundleCompat.getParcelable(args, "view_config", ViewConfig.class);
        // When a config is absent, the page keeps what the layout inflates with instead of
        // failing.
        if (config != null) {
            image.setImageResource(config.imageRes);
            title.setText(config.titleRes);
            text.setText(config.textRes);
        }
        if (viewConfig != null) {
            view.setBackgroundColor(viewConfig.backgroundColor);
            title.setTextColor(viewConfig.textColor);
            text.setTextColor(viewConfig.textColor);
        }
        // Once the texts are laid out, the activity's bottom bar keeps clear of them.
        bottom.post(() -> {
            // The posted task runs after layout, when the fragment may already be gone or
            // offscreen. In a FragmentStateAdapter only the current page is resumed, so only the
            // shown page re-pads the bar.
            if (getActivity() instanceof GuideHost && isResumed()) {
                ((GuideHost) getActivity()).updateBottomPadding();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view in the adapter's map, so dropping the binding
        // stops it from holding dead views.
        binding = null;
    }
}
