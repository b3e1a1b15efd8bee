/*
 * Item decoration that adds spacing around RecyclerView rows, with two layouts picked by the
 * constructor's mode. Mode 0 spaces a horizontal row of items and mirrors the sides under a
 * right-to-left locale; any other mode gives vertical cards equal side margins and one gap between
 * them. Sizes are in dp, converted to pixels from the view's display metrics on each call.
 */
package app.search;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import net.fenvaro.android.xmlparser.utils.AdsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends ItemDecoration {

    public final int mode;

    public SpacingItemDecoration(int mode) {
        this.mode = mode;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, State state) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // The super call sets the rect to zero before the gaps below are filled in.
                super.getItemOffsets(rect, view, recyclerView, state);
                // The first item gets a leading gap on the side where the list starts.
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    if (AdsUtils.isRtlLocale(view.getContext())) {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        // 1 is TypedValue.COMPLEX_UNIT_DIP; the result is truncated to whole
                        // pixels, so 13dp gives 26px at density 2.0 and 19px at 1.5.
                        rect.right = (int) TypedValue.applyDimension(1, 13, context.getResources().getDisplayMetrics());
                    } else {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        rect.left = (int) TypedValue.applyDimension(1, 13, context.getResources().getDisplayMetrics());
                    }
                }
                // Every item, the first included, gets 14dp after it: on the left in a
                // right-to-left locale, on the right otherwise. The first item thus has 13dp
                // before it and 14dp after.
                if (AdsUtils.isRtlLocale(view.getContext())) {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    rect.left = (int) TypedValue.applyDimension(1, 14, context.getResources().getDisplayMetrics());
                    return;
                } else {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    rect.right = (int) TypedValue.applyDimension(1, 14, context.getResources().getDisplayMetrics());
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(rect, view, recyclerView, state);
                // A view with no known adapter position gives -1 here and is treated like any item
                // after the first.
                int position = recyclerView.getChildAdapterPosition(view);
                Context verticalContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(verticalContext, "getContext(...)");
                int topBottom = (int) TypedValue.applyDimension(1, 11, verticalContext.getResources().getDisplayMetrics());
                Context horizontalContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(horizontalContext, "getContext(...)");
                int sides = (int) TypedValue.applyDimension(1, 26, horizontalContext.getResources().getDisplayMetrics());
                // Only the first card gets a top gap; every card gets 11dp below and 26dp on both
                // sides, so neighbours sit 11dp apart. Example at density 2.0: 22px on top of the
                // first card, 22px below and 52px on each side of every card.
                if (position == 0) {
                    rect.top = topBottom;
                }
                rect.bottom = topBottom;
                rect.left = sides;
                rect.right = sides;
                return;
        }
    }
}
