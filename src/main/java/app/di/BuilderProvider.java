/*
 * Creates a new RetainedLifecycleImpl on each get; callers that need one shared lifecycle wrap it
 * in DoubleCheck.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class BuilderProvider implements Provider {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
