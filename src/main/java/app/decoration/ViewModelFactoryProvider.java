package app.decoration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The factory producer of a view model kept by another store owner (owner): that owner's default
 * factory, or the fragment's own when the owner has none. mode only tells instances apart.
 */
public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
   public final Fragment fragment;
   public final Lazy owner;
   public final int mode;

   public ViewModelFactoryProvider(Fragment fragment, Lazy owner, int mode) {
      this.fragment = fragment;
      this.owner = owner;
      this.mode = mode;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      Object storeOwner = this.owner.getValue();
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
      }
      return this.fragment.getDefaultViewModelProviderFactory();
   }
}
