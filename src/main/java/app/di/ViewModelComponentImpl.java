package app.di;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentImpl
    implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent {
  public ViewModelProviderFactory selectionProvider;

  public ViewModelProviderFactory uiStateProvider;

  public ViewModelProviderFactory visualMediaProvider;

  public final SavedStateHandle savedStateHandle;

  public ViewModelComponentImpl(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      SavedStateHandle savedStateHandle) {
    // Assigned before the factories are built; factory id 1 reads it through this component when
    // get() runs.
    this.savedStateHandle = savedStateHandle;
    this.selectionProvider = new ViewModelProviderFactory(applicationComponent, this, 0);
    this.uiStateProvider = new ViewModelProviderFactory(applicationComponent, this, 1);
    this.visualMediaProvider = new ViewModelProviderFactory(applicationComponent, this, 2);
  }
}
