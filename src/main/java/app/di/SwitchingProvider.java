/*
 * Builds each singleton binding on demand, chosen by the id fixed at construction. Dependencies
 * are fetched through the owning SingletonComponentImpl's cached providers. So id 2 needs ids 3, 6
 * and 7, ids 3 and 6 need id 4, and id 4 needs id 5, and each of these is built once and then
 * shared. An id outside 0 to 7 throws an AssertionError carrying that id.
 */
package app.di;

import android.content.Context;

import app.data.ImageItemHandler;

import app.database.AppMediaDatabaseCompanion;

import app.media.query.LocalDataSource;
import app.media.query.MediaRepository;
import app.media.query.MediaStoreDataSource;

import app.ads.AdController;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import timeline.MultiSelector;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class SwitchingProvider implements Provider {
  public final SingletonComponentImpl applicationComponent;

  public final int id;

  public SwitchingProvider(SingletonComponentImpl applicationComponent, int id) {
    this.applicationComponent = applicationComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // app.ads.AdController 
        return new AdController();

      case 1:
        // timeline.MultiSelector 
        return new MultiSelector();

      case 2:
        {
          // app.media.query.MediaRepository 
          MediaStoreDataSource remoteMediaDataSource =
              (MediaStoreDataSource) applicationComponent.localMediaDaoProvider.get();
          LocalDataSource localMediaDataSource =
              (LocalDataSource) applicationComponent.localMediaDataSourceProvider.get();
          CoroutineScope externalScope = (CoroutineScope) applicationComponent.externalScopeProvider.get();
          // The Kotlin null checks throw, naming the parameter, if any dependency is null, before
          // the constructor runs.
          Intrinsics.checkNotNullParameter(remoteMediaDataSource, "remoteMediaDataSource");
          Intrinsics.checkNotNullParameter(localMediaDataSource, "localMediaDataSource");
          Intrinsics.checkNotNullParameter(externalScope, "externalScope");
          return new MediaRepository(remoteMediaDataSource, localMediaDataSource, externalScope);
        }

      case 3:
        {
          // app.media.query.MediaStoreDataSource 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule);
          Preconditions.checkNotNullFromProvides(context);
          ImageItemHandler localMediaDao =
              (ImageItemHandler) applicationComponent.appMediaDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(localMediaDao, "localMediaDao");
          return new MediaStoreDataSource(context, localMediaDao);
        }

      case 4:
        {
          // app.data.ImageItemHandler 
          AppMediaDatabase database =
              (AppMediaDatabase) applicationComponent.databaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "db");
          // The handler is read from the single database instance built by id 5, and id 4 is
          // cached, so ids 3 and 6 receive the same handler object.
          ImageItemHandler localMediaDao = database.localMediaDao();
          Preconditions.checkNotNullFromProvides(localMediaDao);
          return localMediaDao;
        }

      case 5:
        {
          // com.fenvaro.photos.gallery.data.db.AppMediaDatabase 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule);
          Preconditions.checkNotNullFromProvides(context);
          AppMediaDatabaseCompanion companion = AppMediaDatabase.Companion;
          // The database object comes from the companion's getInstance, called with the
          // application context.
          return companion.getInstance(context);
        }

      case 6:
        {
          // app.media.query.LocalDataSource 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule);
          Preconditions.checkNotNullFromProvides(context);
          ImageItemHandler localMediaDao =
              (ImageItemHandler) applicationComponent.appMediaDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(localMediaDao, "localMediaDao");
          return new LocalDataSource(context, localMediaDao);
        }

      case 7:
        // kotlinx.coroutines.CoroutineScope 
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));

      default:
        throw new AssertionError(id);
    }
  }
}
