/*
 * Keeps the singleton component and makes a new ActivityRetainedComponentImpl from it on each
 * build call.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component that ActivityRetainedComponentManager keeps across
 * configuration changes.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl applicationComponent;

  public ActivityRetainedCBuilder(SingletonComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * The holder is not stored; the component is built from the singleton component alone, and
   * returning this keeps the chain going.
   */
  @Override
  public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
