/*
 * Holds the single MediaRepository for the process. GalleryRepository's constructor creates the
 * holder under lock only when instance is null, then reads its repository.
 */
package app.cleanup;

import android.content.ContentResolver;
import android.content.Context;

import app.data.db.MediaDao;

import a8.MediaRepository;

import org.greenrobot.eventbus.EventBus;

public final class RepositoryHolder {
    public static RepositoryHolder instance;
    /**
     * Guards the check-and-create of instance in GalleryRepository's constructor.
     */
    public static final Object lock = new Object();
    public final MediaRepository repository;

    public RepositoryHolder(Context context, ContentResolver resolver, MediaDao mediaDao, EventBus eventBus) {
        this.repository = new MediaRepository(context, resolver, mediaDao, eventBus);
    }
}
