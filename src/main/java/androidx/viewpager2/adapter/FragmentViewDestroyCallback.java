package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.FragmentLifecycleCallbacks;

/**
 * Used by {@link FragmentStateAdapter} to wait until the View of its Fragment is created and
 * then add that View to the container.
 */
public final class FragmentViewDestroyCallback extends FragmentLifecycleCallbacks {
    /**
     * Fragment whose view is awaited, and the container that view goes into.
     */
    public final FragmentStateAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout container;

    public FragmentViewDestroyCallback(FragmentStateAdapter adapter, Fragment fragment,
                                FrameLayout container) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onFragmentViewCreated(FragmentManager fm, Fragment f, View v) {
        // The manager reports view creation for every fragment, so only the adapter's own
        // fragment, matched by identity, is handled.
        if (f == fragment) {
            // Unregistering before adding the view makes this one-shot: a later view of the same
            // fragment is not added again.
            fm.unregisterFragmentLifecycleCallbacks(this);
            FragmentStateAdapter.addViewToContainer(v, container);
        }
    }
}
