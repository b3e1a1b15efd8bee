/*
 * Reads image and video rows from Room as flows and, when constructed, starts two eager state
 * flows in the given scope. Each query flow re-runs its SQL whenever its table changes and passes
 * through catchErrors with a FlowErrorHandler; CombineListsContinuation joins the latest image and
 * video lists into one sorted list.
 */
package app.media.query;

import app.data.ImageItemHandler;
import app.data.MediaLoadTask;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

public final class MediaRepository implements PictureRepository {

    public final MediaStoreDataSource mediaStoreSource;
    public final LocalDataSource databaseSource;
    public final CoroutineScope scope;

    public MediaRepository(MediaStoreDataSource mediaStoreSource, LocalDataSource databaseSource, CoroutineScope scope) {
        this.mediaStoreSource = mediaStoreSource;
        this.databaseSource = databaseSource;
        this.scope = scope;

        // Capacity -1 is Channel.CONFLATED, so an unread element is replaced by the next one sent.
        Channel channel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        Flow channelFlow = FlowKt.receiveAsFlow(channel);
        // Eagerly starts collecting in scope right away; the state holds null until the channel
        // yields a value.
        StateFlow flowViaSharedFlow = FlowKt.stateIn(channelFlow, this.scope, SharingStarted.Companion.getEagerly(), null);

        // Combine the image and video queries and collect them in the background
        Flow imageFlow = this.queryImages();
        Flow videoFlow = this.queryVideos();
        // A null continuation is passed; invoke makes a fresh combiner for each pair of lists.
        CombineListsContinuation combiner = new CombineListsContinuation(null);
        // combine emits only after both flows have produced a list, then again on each new list
        // from either, pairing it with the other's latest.
        Flow combinedFlow = FlowKt.combine(imageFlow, videoFlow, combiner);
        FlowKt.flowOn(combinedFlow, Dispatchers.getIO());

        // Mode 0 makes MultiplexFlow collect the state flow through a MediaMergeCollector holding
        // this repository.
        MultiplexFlow wrappedFlow = new MultiplexFlow(flowViaSharedFlow, this, 0);
        // The starting value is an empty list until the wrapped flow emits.
        FlowKt.stateIn(wrappedFlow, this.scope, SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
    }

    /**
     * Query images from database
     */
    public final Flow queryImages() {
        ImageItemHandler database = this.databaseSource.database;
        // getClass() throws NullPointerException if the handler is null.
        database.getClass();
        // Rows with private or recycled set are left out; newest _id comes first.
        String sql = "\n        SELECT * FROM ImageItem\n        WHERE private == 0 AND recycled == 0\n        ORDER BY _id DESC\n        ";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        MediaLoadTask loadTask = new MediaLoadTask(database, statement, 1);
        // Room re-runs loadTask on each invalidation of the ImageItem table, giving a new result
        // list per change.
        Flow roomFlow = CoroutinesRoom.createFlow(database.database, false, new String[]{"ImageItem"}, loadTask);
        FlowErrorHandler handler = new FlowErrorHandler(null);
        Flow queryFlow = FlowErrorHandlerKt.catchErrors(roomFlow, handler);

        return queryFlow;
    }

    /**
     * Query videos from database
     */
    public final Flow queryVideos() {
        ImageItemHandler database = this.databaseSource.database;
        database.getClass();

        String sql = "\n        SELECT * FROM VideoItem\n        WHERE private == 0 AND recycled == 0\n        ORDER BY _id DESC\n        ";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        MediaLoadTask mediaLoadTask = new MediaLoadTask(database, statement, 3);
        Flow roomFlow = CoroutinesRoom.createFlow(database.database, false, new String[]{"VideoItem"}, mediaLoadTask);
        FlowErrorHandler runnable = new FlowErrorHandler(null);
        Flow queryFlow = FlowErrorHandlerKt.catchErrors(roomFlow, runnable);
        return queryFlow;
    }
}
