package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The guide's views. Kind 19 is GuideActivity's layout (root, bottom bar, dots, Next, pager); kind
 * 20 a page (root, its bottom area with the texts, picture, title, text).
 */
public final class ViewHolderBinding implements ViewBinding {
    public final View root;
    public final View bottomView;
    public final View indicatorView;
    public final View actionView;
    public final View pagerView;
    public final int kind;

    public ViewHolderBinding(View root, View bottomView, View indicatorView, View actionView, View pagerView, int kind) {
        this.root = root;
        this.bottomView = bottomView;
        this.indicatorView = indicatorView;
        this.actionView = actionView;
        this.pagerView = pagerView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
