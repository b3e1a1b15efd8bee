package app.album.select;

import com.google.android.material.tabs.TabLayout;

import gallery.photos.quickpic.album.R;

/**
 * The pickers' media-type tabs. Each tab's id is its title's string id: "All" shows photos and
 * videos (1), "Photos" only photos (2), "Videos" only videos (4). Kind 0 serves MediaSelectFragment,
 * any other kind SelectWithTimeFragment; a tap reloads the grid for the chosen type.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object fragment;

    public TabSelectedListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int id = tab.getId();
        int type = id == R.string.cgallery_video_edit_picker_photo ? 2 : id == R.string.cgallery_video_edit_picker_video ? 4 : 1;
        if (this.kind == 0) {
            MediaSelectFragment selectFragment = (MediaSelectFragment) this.fragment;
            selectFragment.selectMediaType = type;
            selectFragment.updateSelectList();
        } else {
            SelectWithTimeFragment timeFragment = (SelectWithTimeFragment) this.fragment;
            timeFragment.selectType = type;
            timeFragment.updateSelectList();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
