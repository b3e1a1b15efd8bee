package gallery.photos.quickpic.album.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import async.CoroutineLauncher;

import collection.NoItems;

import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture;

import coroutine.ConsentFormHelper;
import coroutine.DispatcherProvider;

import flow.CombinedFlow;
import flow.DataFlow;
import flow.QueryFlow;
import flow.ReadOnlyValueFlow;

import app.media2.MediaHelper;

import list.ListUpdate;

import app.media.query.MediaRepository;
import app.media.query.MultiplexFlow;
import app.media.query.PictureRepository;
import repository.WrappedFlow;

import app.settings2.AppSettings;

import state.CombineMediaCoroutine;
import state.CombineSettingsCoroutine;

/**
 * Publishes images and videos as one list, plus a state that combines that list with the screen
 * flip setting.
 */
public final class VisualMediaViewModel
extends AndroidViewModel {
    public ActionTakePicture takePictureAction;
    public final PictureRepository mediaRepository;
    public final ReadOnlyValueFlow mediaItems;
    public final DataFlow mediaState;

    public VisualMediaViewModel(Application application, PictureRepository pictureRepository) {
        super(application);
        this.mediaRepository = pictureRepository;
        MediaRepository repository = (MediaRepository)pictureRepository;
        QueryFlow images = repository.queryImages();
        QueryFlow videos = repository.queryVideos();
        CombineMediaCoroutine combineMedia = new CombineMediaCoroutine(null);
        // Images come before videos in the array handed to the combine step.
        DataFlow[] mediaFlows = {images, videos};
        CombinedFlow combinedMedia = new CombinedFlow(mediaFlows, null, combineMedia);
        Integer n2 = 0;
        // Until the first query result arrives, mediaItems holds an empty ListUpdate with both
        // numeric fields at 0.
        this.mediaItems = CoroutineLauncher.stateIn(new WrappedFlow(combinedMedia), ConsentFormHelper.scopeOf(this), MediaHelper.createUnboundedRange(), new ListUpdate(NoItems.INSTANCE, n2, n2));
        AppSettings settings = AppSettings.Companion.getInstance(application);
        CombineSettingsCoroutine combineSettings = new CombineSettingsCoroutine(null);
        // This is built on mediaItems rather than on new queries, so it reuses the collection
        // already shared through stateIn.
        DataFlow[] stateFlows = {this.mediaItems, settings.screenFlipState};
        CombinedFlow combinedState = new CombinedFlow(stateFlows, null, combineSettings);
        WrappedFlow wrappedState = new WrappedFlow(combinedState);
        // The combined state is delivered through DispatcherProvider.dispatcher.
        this.mediaState = CoroutineLauncher.flowOn(new MultiplexFlow(wrappedState, this, 1), DispatcherProvider.dispatcher);
    }
}
