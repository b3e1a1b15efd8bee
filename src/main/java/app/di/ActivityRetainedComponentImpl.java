/*
 * Retained-scope Dagger component that creates activity-component builders tied to the singleton
 * component and to itself, and exposes one retained lifecycle per component instance. The
 * lifecycle comes from BuilderProvider wrapped in DoubleCheck, so the first
 * getActivityRetainedLifecycle call creates it and later calls return that same object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl
    implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.internal.GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  public final ActivityRetainedComponentImpl self = this;

  public Provider builderProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
    // DoubleCheck caches the first RetainedLifecycleImpl; without it, each call would yield a
    // different lifecycle.
    builderProvider = DoubleCheck.provider(new BuilderProvider());
  }

  public final SingletonComponentImpl applicationComponent;

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityCBuilder(applicationComponent, this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) builderProvider.get();
  }
}
