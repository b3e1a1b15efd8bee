package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl
    implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.internal.GeneratedComponent {
  public final ActivityRetainedComponentImpl self = this;

  public Provider builderProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
    // The builder provider is created once per retained component and stored in its wrapped form.
    builderProvider = DoubleCheck.provider(new BuilderProvider());
  }

  public final SingletonComponentImpl applicationComponent;
}
