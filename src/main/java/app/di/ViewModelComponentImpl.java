/*
 * Per-view-model Dagger component that keeps one SavedStateHandle and three
 * ViewModelProviderFactory instances with ids 0, 1 and 2. getHiltViewModelMap keys these factories
 * by the ViewModelKeys constants. The factories read the handle back from this component when id 1
 * is built.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl
    implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public ViewModelProviderFactory selectionProvider;

  public ViewModelProviderFactory uiStateProvider;

  public ViewModelProviderFactory visualMediaProvider;

  public final SavedStateHandle savedStateHandle;

  public ViewModelComponentImpl(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
    this.selectionProvider = new ViewModelProviderFactory(applicationComponent, this, 0);
    this.uiStateProvider = new ViewModelProviderFactory(applicationComponent, this, 1);
    this.visualMediaProvider = new ViewModelProviderFactory(applicationComponent, this, 2);
  }

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // A new map is built on each call over the same three providers, and LazyClassKeyMap matches
    // lookups by class name against the string keys. The providers are not wrapped in DoubleCheck,
    // so each get creates a new view model.
    return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(3)
        .put(ViewModelKeys.SELECTION, (Provider) selectionProvider)
        .put(ViewModelKeys.UI_STATE, (Provider) uiStateProvider)
        .put(ViewModelKeys.VISUAL_MEDIA, (Provider) visualMediaProvider)
        .build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // No assisted view-model factories are contributed.
    return Collections.emptyMap();
  }
}
