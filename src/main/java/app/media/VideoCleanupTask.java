package app.media;

import a8.MediaRepository;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.data.db.MediaDaoImpl;
import kotlin.jvm.functions.Function2;
import app.gallery.metadata.MetadataLoader;
import app.media.clean.VideoItem;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the visible videos from the database, passes them through loadMetadata and hands the
 * returned list to the loader's callback. videoList is not used.
 */
public final class VideoCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;

    public VideoCleanupTask(MediaRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        VideoCleanupTask videoCleanupTask = (VideoCleanupTask) create((CoroutineScope) arg0, (Continuation) arg1);
        final Unit unit = Unit.INSTANCE;
        videoCleanupTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        final VideoCleanupTask videoCleanupTask = new VideoCleanupTask(this.repository, obj2);
        return videoCleanupTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaRepository repository = this.repository;
        final MetadataLoader loader = repository.labelMapper;
        loader.getClass();
        // The DAO result is copied into a fresh ArrayList before loadMetadata receives it.
        ArrayList<VideoItem> videoItemsList = new ArrayList<>();
        videoItemsList.addAll(((MediaDaoImpl) loader.repository).getVisibleVideos());
        List<VideoItem> updatedItems = loader.loadMetadata(videoItemsList);
        // This cast requires loadMetadata to return an ArrayList. Any other List type throws
        // ClassCastException here.
        loader.callback.onMediaListUpdated((ArrayList<VideoItem>) updatedItems);
        return Unit.INSTANCE;
    }
}
