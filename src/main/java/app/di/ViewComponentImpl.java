/*
 * Fragment-level Dagger component holding the singleton component and the activity component. Its
 * view-model factory reaches the retained component through the activity component's
 * activityRetainedComponent field, so fragments use the same factory inputs as their activity.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewComponentImpl
    implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent,
        VisualMediaFragmentInjector,
        TimelineViewInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
  public final SingletonComponentImpl applicationComponent;

  public ViewComponentImpl(
      SingletonComponentImpl applicationComponent, ActivityComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  public final ActivityComponentImpl activityRetainedComponent;

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return ViewModelKeys.factoryFactory(applicationComponent, activityRetainedComponent.activityRetainedComponent);
  }
}
