/*
 * A Runnable that performs one deferred step on a BaseMediaFragment, chosen by action. Action 0
 * refreshes the fragment's data. Action 1 leaves selection mode and redraws the list. Action 2,
 * and any other value, toggles the scroll bar only when no touch or animation is in progress.
 */
package app.decoration;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {
   public final int action;
   public final BaseMediaFragment host;

   public DelayedAction(BaseMediaFragment article, int type) {
      this.action = type;
      this.host = article;
   }

   @Override
   public final void run() {
      BaseMediaFragment article = this.host;
      switch (this.action) {
      case 0: {
         int flags = BaseMediaFragment.FLAGS;
         Intrinsics.checkNotNullParameter(article, "this$0");
         article.refreshData();
         return;
      }
      case 1: {
         int flags = BaseMediaFragment.FLAGS;
         Intrinsics.checkNotNullParameter(article, "this$0");
         article.setBackTopVisible(false);
         // The selection is emptied before notifySelectionChanged, so listeners see an empty set.
         // The adapter is refreshed last, so items redraw without selection marks.
         article.selectedItems.clear();
         article.notifySelectionChanged();
         article.selectionCallback.setSelectMode(false);
         article.getAdapter().refreshAll();
         return;
      }
      case 2:
         Intrinsics.checkNotNullParameter(article, "this$0");
         // While the user is touching or an animation runs, the scroll bar is left as it is and
         // this run does nothing.
         if (!article.isTouching && !article.isAnimating) {
            BaseMediaFragment.toggleScrollBar(article);
         }

         return;
      default:
         Intrinsics.checkNotNullParameter(article, "this$0");
         if (!article.isTouching && !article.isAnimating) {
            BaseMediaFragment.toggleScrollBar(article);
         }

      }
   }
}
