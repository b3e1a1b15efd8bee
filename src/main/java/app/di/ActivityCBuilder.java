/*
 * Keeps the singleton and activity-retained components and makes a new ActivityComponentImpl from
 * them on each build call.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component for ActivityComponentManager.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  public final SingletonComponentImpl applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityCBuilder(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Returns this so the builder chain can go on; the activity is not stored, and build uses only
   * the two parent components.
   */
  @Override
  public ActivityCBuilder activity(Activity activity) {
    return this;
  }

  @Override
  public ActivityComponent build() {
    return new ActivityComponentImpl(applicationComponent, activityRetainedComponent);
  }
}
