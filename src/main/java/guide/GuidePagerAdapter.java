package guide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import guideconfig.GuideConfig;
import guideconfig.ViewConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The guide's pages: one GuidePageFragment per config, all with the same look. The pages made so
 * far are kept by position (the activity reads the shown page's bottom area).
 */
public final class GuidePagerAdapter extends FragmentStateAdapter {
    public final ArrayList configs;
    public final ViewConfig viewConfig;
    public final HashMap<Integer, Fragment> fragments = new HashMap<>();

    public GuidePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList configs, ViewConfig viewConfig) {
        super(fragmentManager, lifecycle);
        this.configs = configs;
        this.viewConfig = viewConfig;
        // Pages brought back by the fragment manager after a restore are not made again through
        // createFragment, so they are picked up here by the tag the pager gives them ("f" + item id).
        for (Fragment fragment : fragmentManager.getFragments()) {
            String tag = fragment.getTag();
            if (fragment instanceof GuidePageFragment && tag != null && tag.matches("f\\d{1,9}")) {
                int position = Integer.parseInt(tag.substring(1));
                if (position < configs.size()) {
                    fragments.put(position, fragment);
                }
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        GuidePageFragment fragment = GuidePageFragment.newInstance((GuideConfig) configs.get(position), viewConfig);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }
}
