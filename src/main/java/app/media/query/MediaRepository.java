package app.media.query;

import app.data.ImageItemHandler;
import app.data.MediaLoadTask;

import ng.d0_2;
import ng.u;

import o3.h0_2;

import qg.e0_2;
import qg.y_2;

public final class MediaRepository implements Repository {

    public final MediaStoreDataSource mediaStoreSource;
    public final LocalDataSource databaseSource;
    public final u scope;

    /**
     * All flows are built and launched in the constructor, so creating a repository starts work in
     * scope.
     */
    public MediaRepository(MediaStoreDataSource mediaStoreSource, LocalDataSource databaseSource, u scope) {
        this.mediaStoreSource = mediaStoreSource;
        this.databaseSource = databaseSource;
        this.scope = scope;

        pg.e_2 channel = com.bumptech.glide.c_2.a(-1, null, 6);
        qg.d_2 channelFlow = new qg.d_2(channel, false);
        e0_2 flowViaSharedFlow = bh.k_2.H(channelFlow, this.scope, ge.d_2.F(), null);

        // Combine the image and video queries and collect them in the background
        qg.k_2 imageFlow = this.queryImages();
        // Both queries read through the same databaseSource handler.
        qg.k_2 videoFlow = this.queryVideos();
        // A null continuation is passed; f makes a fresh combiner for each pair of lists.
        CombineListsContinuation combiner = new CombineListsContinuation(null);
        y_2 combinedFlow = new y_2(imageFlow, videoFlow, combiner);
        bh.k_2.s(combinedFlow, d0_2.b);

        // Mode 0 makes MultiplexFlow wrap its collector in a MediaMergeCollector bound to this
        // repository.
        MultiplexFlow wrappedFlow = new MultiplexFlow(flowViaSharedFlow, this, 0);
        bh.k_2.H(wrappedFlow, this.scope, ge.d_2.F(), uf.o_2.B);
    }

    /**
     * Query images from database
     */
    public final qg.k_2 queryImages() {
        ImageItemHandler database = this.databaseSource.database;
        // getClass() on a null handler throws NullPointerException, so a missing database fails
        // here and not later.
        database.getClass();
        // Only rows with private and recycled both 0 are returned, highest _id first.
        String sql = "\n        SELECT * FROM ImageItem\n        WHERE private == 0 AND recycled == 0\n        ORDER BY _id DESC\n        ";
        h0_2 statement = h0_2.e(0, sql);
        MediaLoadTask loadTask = new MediaLoadTask(database, statement, 1);
        // Keep this table list in step with the FROM clause above.
        o3.f_2 observer = new o3.f_2(
                false,
                database.db,
                new String[]{"ImageItem"},
                loadTask,
                null
        );
        k7.j_2 roomFlow = new k7.j_2(observer);
        FlowErrorHandler handler = new FlowErrorHandler(0, null);
        qg.k_2 queryFlow = new qg.k_2(roomFlow, handler);

        return queryFlow;
    }

    /**
     * Query videos from database
     */
    public final qg.k_2 queryVideos() {
        ImageItemHandler database = this.databaseSource.database;
        // getClass() on a null handler throws NullPointerException before any query is built.
        database.getClass();

        // Same filter and ordering as queryImages, but on VideoItem.
        String sql = "\n        SELECT * FROM VideoItem\n        WHERE private == 0 AND recycled == 0\n        ORDER BY _id DESC\n        ";
        h0_2 statement = h0_2.e(0, sql);
        MediaLoadTask mediaLoadTask = new MediaLoadTask(database, statement, 3);
        // Keep this table list in step with the FROM clause above.
        o3.f_2 oberver = new o3.f_2(
                false,
                database.db,
                new String[]{"VideoItem"},
                mediaLoadTask,
                null
        );
        k7.j_2 roomFlow = new k7.j_2(oberver);
        FlowErrorHandler runnable = new FlowErrorHandler(1, null);
        qg.k_2 queryFlow = new qg.k_2(roomFlow, runnable);
        return queryFlow;
    }
}
