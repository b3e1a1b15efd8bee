package app.di;

import app.media.detail.DetailViewInjector;

import app.home.HomeViewInjector;

public final class ViewComponentImpl
    implements df.b_2, ff.a_2, DetailViewInjector, HomeViewInjector, timeline.TimelineViewInjector {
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
