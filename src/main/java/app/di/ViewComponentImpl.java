package app.di;

public final class ViewComponentImpl
    implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent,
        VisualMediaFragmentInjector,
        TimelineViewInjector {
  public final SingletonComponentImpl applicationComponent;

  public ViewComponentImpl(
      SingletonComponentImpl applicationComponent, ActivityComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Despite its name, this field holds the activity component, not the activity-retained one.
   */
  public final ActivityComponentImpl activityRetainedComponent;
}
