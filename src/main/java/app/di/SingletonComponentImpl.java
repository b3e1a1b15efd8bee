/*
 * Application-wide Dagger component that owns the singleton bindings. Each provider field wraps a
 * SwitchingProvider with a numeric id in DoubleCheck, so a binding is built on its first get and
 * that same object is returned afterwards. SwitchingProvider reads these fields only inside get,
 * so every field is assigned before any binding can be requested. The component also starts
 * retained-component builders.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class SingletonComponentImpl
    implements dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  public final SingletonComponentImpl self = this;

  public Provider lazyProvider0;

  public Provider lazyProvider1;

  public Provider databaseProvider;

  public Provider appMediaDatabaseProvider;

  public Provider localMediaDaoProvider;

  public Provider localMediaDataSourceProvider;

  public Provider externalScopeProvider;

  public Provider remoteMediaDataSourceProvider;

  public SingletonComponentImpl(
      ApplicationContextModule appModule) {
    this.appModule = appModule;
    // Ids map to SwitchingProvider cases: 0 AdController, 1 MultiSelector, 5 the database, 4 the
    // handler taken from it, 3 MediaStoreDataSource, 6 LocalDataSource, 7 the coroutine scope, 2
    // MediaRepository.
    this.lazyProvider0 = DoubleCheck.provider(new SwitchingProvider(this, 0));
    this.lazyProvider1 = DoubleCheck.provider(new SwitchingProvider(this, 1));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
    this.appMediaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
    this.localMediaDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
    this.localMediaDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
    this.externalScopeProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
    this.remoteMediaDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
  }

  public final ApplicationContextModule appModule;

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(this);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set means no value is contributed for this flag.
    return Collections.emptySet();
  }
}
