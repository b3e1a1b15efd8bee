package callback;

import android.view.View;

/**
 * The buttons of a detail screen's bottom bar (DetailBottomControlBar, GalleryDetailBottomControlBar,
 * CutoutSelectBottomControlBar). The gallery bar's second, third and fourth buttons are recover,
 * decrypt and screen flip; a bar calls only the buttons it has.
 */
public interface BottomBarCallback {
    void onShareClick();

    void onEditClick();

    void onDeleteClick();

    void onMoreClick(View view);

    void onFavoriteClick(boolean favorite);

    void onSecondActionClick();

    void onThirdActionClick();

    void onFourthActionClick();
}
