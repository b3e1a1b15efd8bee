package app.di;

/**
 * Activity-scoped component; keeps the singleton and activity-retained components so its bindings
 * can reach objects in either scope.
 */
public final class ActivityComponentImpl
    implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent,
        VisualMediaDetailActivityInjector,
        HomeActivityInjector {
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
