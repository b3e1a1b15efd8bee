/*
 * Activity-level Dagger component that keeps the singleton and retained components and passes them
 * on. View-model factories are built from the singleton and retained components. Each
 * fragmentComponentBuilder call starts a FragmentCBuilder that carries the singleton component and
 * this activity component.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ActivityComponentImpl
    implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent,
        VisualMediaDetailActivityInjector,
        HomeActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  public final SingletonComponentImpl applicationComponent;

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return ViewModelKeys.factoryFactory(applicationComponent, activityRetainedComponent);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // A fresh builder on every call; because it holds this instance, the fragment components it
    // builds reach this activity's graph.
    return new FragmentCBuilder(applicationComponent, this);
  }
}
