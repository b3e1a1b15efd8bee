/*
 * Creates one of three view models per get, chosen by the id given at construction, taking
 * arguments from the singleton component or the owning view-model component. A new view model is
 * made on every call. The MultiSelector and repository passed in come from cached singleton
 * providers and are shared. Unknown ids throw AssertionError.
 */
package app.di;

import android.app.Application;

import timeline.MultiSelector;

import app.media.query.PictureRepository;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import gallery.photos.quickpic.album.viewmodel.SelectionViewModel;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;

public final class ViewModelProviderFactory implements Provider {
  public final SingletonComponentImpl applicationComponent;

  public final ViewModelComponentImpl viewModelComponent;

  public final int id;

  public ViewModelProviderFactory(
      SingletonComponentImpl applicationComponent,
      ViewModelComponentImpl viewModelComponent,
      int id) {
    this.applicationComponent = applicationComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // gallery.photos.quickpic.album.viewmodel.SelectionViewModel 
        return new SelectionViewModel(
            (MultiSelector) applicationComponent.lazyProvider1.get());

      case 1:
        // gallery.photos.quickpic.album.viewmodel.UiStateViewModel 
        return new UiStateViewModel(viewModelComponent.savedStateHandle);

      case 2:
        {
          // gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel 
          Application application = Contexts.getApplication(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
          Preconditions.checkNotNullFromProvides(application);
          // remoteMediaDataSourceProvider yields the MediaRepository built by SwitchingProvider id
          // 2, which must be a PictureRepository for this cast to succeed.
          PictureRepository repository =
              (PictureRepository) applicationComponent.remoteMediaDataSourceProvider.get();
          return new VisualMediaViewModel(application, repository);
        }

      default:
        throw new AssertionError(id);
    }
  }
}
