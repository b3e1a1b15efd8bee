/*
 * Serves as a zero-argument producer for fragment view model delegates: invoke maps the id to one
 * of three results. Ids 0 to 9 and 14 to 19 alternate store on even and factory on odd. Ids 21, 23
 * and 25 give the store and 22, 24 and 26 the factory. Ids 10 to 13, 20, 27 and any other value
 * return the fragment. The store and factory both come from requireActivity(), so view models made
 * through them live in the activity's store and are shared with every other user of that store.
 */
package app.media.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

// Supplies the activity's view model store, its default factory or the fragment itself, chosen by id
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
   /**
    * Fixed at construction and read only by the switches. Example: PhotoDetailFragment passes 25
    * and 23, which give stores, and 24 and 26, which give factories.
    */
   public final int id;
   /**
    * Its activity is looked up only when invoke runs, so requireActivity() throws
    * IllegalStateException if the fragment is not attached at that moment.
    */
   public final Fragment fragment;

   /**
    * The activity's default factory, as activityViewModels() reads it; the text names the
    * expression in the null check.
    */
   public static ViewModelProvider.Factory requireFactory(Fragment owner, String expression) {
      ViewModelProvider.Factory factory = owner.requireActivity().getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, expression);
      return factory;
   }

   /** The activity's view model store, as activityViewModels() reads it. */
   public static ViewModelStore requireStore(Fragment owner, String expression) {
      ViewModelStore store = owner.requireActivity().getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, expression);
      return store;
   }

   public ViewModelOwnerLambda(int id, Fragment fragment) {
      // Arity 0 matches Function0, since invoke takes no arguments.
      super(0);
      this.id = id;
      this.fragment = fragment;
   }

   public final ViewModelProvider.Factory createDefaultFactory() {
      int caseId = this.id;
      Fragment owner = this.fragment;
      ViewModelProvider.Factory factory;
      // Every branch calls requireFactory with the same text, so the id does not change the
      // result; it only matters in invoke's choice.
      switch (caseId) {
         case 1:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 3:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 5:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 7:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 9:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 15:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 17:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 19:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 22:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         case 24:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            break;
         default:
            factory = ViewModelOwnerLambda.requireFactory(owner, "requireActivity().defaultViewModelProviderFactory");
      }

      return factory;
   }

   public final ViewModelStore createViewModelStore() {
      int caseId = this.id;
      Fragment owner = this.fragment;
      ViewModelStore store;
      // As with the factory, every branch yields the activity's same store, whatever the id.
      switch (caseId) {
         case 0:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 2:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 4:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 6:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 8:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 14:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 16:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 18:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 21:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         case 23:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
            break;
         default:
            store = ViewModelOwnerLambda.requireStore(owner, "requireActivity().viewModelStore");
      }

      return store;
   }

   @Override
   public final Object invoke() {
      int caseId = this.id;
      Fragment owner = this.fragment;
      Object result;
      // Example: id 25 lands on createViewModelStore and id 24 on createDefaultFactory, while id
      // 27 returns the fragment object itself rather than a store or factory.
      switch (caseId) {
         case 0:
            result = this.createViewModelStore();
            break;
         case 1:
            result = this.createDefaultFactory();
            break;
         case 2:
            result = this.createViewModelStore();
            break;
         case 3:
            result = this.createDefaultFactory();
            break;
         case 4:
            result = this.createViewModelStore();
            break;
         case 5:
            result = this.createDefaultFactory();
            break;
         case 6:
            result = this.createViewModelStore();
            break;
         case 7:
            result = this.createDefaultFactory();
            break;
         case 8:
            result = this.createViewModelStore();
            break;
         case 9:
            result = this.createDefaultFactory();
            break;
         case 10:
         case 11:
         case 12:
         case 13:
            result = owner;
            break;
         case 14:
            result = this.createViewModelStore();
            break;
         case 15:
            result = this.createDefaultFactory();
            break;
         case 16:
            result = this.createViewModelStore();
            break;
         case 17:
            result = this.createDefaultFactory();
            break;
         case 18:
            result = this.createViewModelStore();
            break;
         case 19:
            result = this.createDefaultFactory();
            break;
         case 20:
            result = owner;
            break;
         case 21:
            result = this.createViewModelStore();
            break;
         case 22:
            result = this.createDefaultFactory();
            break;
         case 23:
            result = this.createViewModelStore();
            break;
         case 24:
            result = this.createDefaultFactory();
            break;
         case 25:
            result = this.createViewModelStore();
            break;
         case 26:
            result = this.createDefaultFactory();
            break;
         case 27:
            result = owner;
            break;
         default:
            // Ids outside 0 to 27 also return the fragment instead of failing, so a caller that
            // casts the result to a store or factory only fails at that cast.
            result = owner;
      }

      return result;
   }
}
