package app.di;

import app.media.detail.SelectListFragment;

/**
 * Activity-scoped component; keeps the singleton and activity-retained components so its bindings
 * can reach objects in either scope.
 */
public final class ActivityComponentImpl
    implements df.a_2,
        dagger.hilt.android.internal.managers.h_2,
        ff.a_2,
        SelectListFragment,
        app.home.HomeActivityInjector {
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(
      SingletonComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  public final SingletonComponentImpl applicationComponent;
}
