package app.di;

import com.google.android.gms.internal.ads.di1;

public final class SingletonComponentImpl
    implements bf.a_2, dagger.hilt.android.internal.managers.d_2, ff.a_2, ApplicationInjector {
  public final SingletonComponentImpl self = this;

  public sf.a_2 lazyProvider0;

  public sf.a_2 lazyProvider1;

  public sf.a_2 databaseProvider;

  public sf.a_2 appMediaDatabaseProvider;

  public sf.a_2 localMediaDaoProvider;

  public sf.a_2 localMediaDataSourceProvider;

  public sf.a_2 externalScopeProvider;

  public sf.a_2 remoteMediaDataSourceProvider;

  public SingletonComponentImpl(
      di1 appModule) {
    this.appModule = appModule;
    // SwitchingProvider reads these fields only inside get(). Names differ from what each id
    // builds: 5 database, 4 DAO, 3 MediaStoreDataSource, 2 MediaRepository.
    this.lazyProvider0 = gf.a_2.a(new SwitchingProvider(this, 0));
    this.lazyProvider1 = gf.a_2.a(new SwitchingProvider(this, 1));
    this.databaseProvider = gf.a_2.a(new SwitchingProvider(this, 5));
    this.appMediaDatabaseProvider = gf.a_2.a(new SwitchingProvider(this, 4));
    this.localMediaDaoProvider = gf.a_2.a(new SwitchingProvider(this, 3));
    this.localMediaDataSourceProvider = gf.a_2.a(new SwitchingProvider(this, 6));
    this.externalScopeProvider = gf.a_2.a(new SwitchingProvider(this, 7));
    this.remoteMediaDataSourceProvider = gf.a_2.a(new SwitchingProvider(this, 2));
  }

  public final di1 appModule;
}
