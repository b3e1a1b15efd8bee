package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * The view models Hilt builds (ViewModelProviderFactory ids 0, 1, 2), keyed by class name.
 */
public final class ViewModelKeys {
  public static final String SELECTION = "gallery.photos.quickpic.album.viewmodel.SelectionViewModel";
  public static final String UI_STATE = "gallery.photos.quickpic.album.viewmodel.UiStateViewModel";
  public static final String VISUAL_MEDIA = "gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel";

  private ViewModelKeys() {
  }

  /** The key set HiltViewModelFactory checks a requested class against. */
  public static Map<Class<?>, Boolean> of(String... names) {
    MapBuilder<String, Boolean> keys = MapBuilder.newMapBuilder(names.length);
    for (String name : names) {
      keys.put(name, Boolean.TRUE);
    }
    return LazyClassKeyMap.of(keys.build());
  }

  /** The activity's and fragments' default view model factories go through this. */
  public static DefaultViewModelFactories.InternalFactoryFactory factoryFactory(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        of(SELECTION, UI_STATE, VISUAL_MEDIA),
        new ViewModelComponents(applicationComponent, activityRetainedComponent));
  }
}
