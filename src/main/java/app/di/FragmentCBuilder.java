/*
 * Keeps the singleton and activity components and makes a new ViewModelComponentImpl, used as the
 * fragment component, on each build call.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (ViewComponentImpl) for FragmentComponentManager.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public final SingletonComponentImpl applicationComponent;
  public final ActivityComponentImpl activityComponent;

  public FragmentCBuilder(
      SingletonComponentImpl applicationComponent, ActivityComponentImpl activityComponent) {
    this.applicationComponent = applicationComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Returns this for the builder chain; the fragment is not stored, and build reads only the two
   * parent components.
   */
  @Override
  public FragmentCBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponent build() {
    return new ViewComponentImpl(applicationComponent, activityComponent);
  }
}
