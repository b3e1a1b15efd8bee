/*
 * Collects one view model's SavedStateHandle and, on build, passes it into a new
 * ViewModelComponentImpl together with the singleton and activity-retained components.
 * savedStateHandle has to be called before build, or the component receives null.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds a ViewModelComponentImpl for each view model HiltViewModelFactory creates, around that
 * view model's SavedStateHandle.
 */
public final class ViewModelComponents implements ViewModelComponentBuilder {
  public final SingletonComponentImpl applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  /**
   * Set by savedStateHandle and read only by build; a second call replaces the first handle.
   */
  public SavedStateHandle savedStateHandle;

  public ViewModelComponents(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponents savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  /**
   * The lifecycle is not stored; only the handle reaches the built component.
   */
  @Override
  public ViewModelComponents viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle);
  }
}
