/*
 * Queries images and videos from the repository and folds the two flows into one state flow of a
 * Triple (a list plus two integers). It then combines that with the screen-flip setting from
 * AppSettings to produce mediaState. The media state flow starts lazily in viewModelScope. The
 * final combining work runs on Dispatchers.Default.
 */
package gallery.photos.quickpic.album.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharingStarted;

import app.media.query.MediaRepository;
import app.media.query.MultiplexFlow;
import app.media.query.PictureRepository;

import app.settings2.AppSettings;

import app.util2.CombineSelectionCoroutine;
import app.util2.CombineSettingsCoroutine;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class VisualMediaViewModel
extends AndroidViewModel {
    public ActionTakePicture takePictureAction;
    public final PictureRepository mediaRepository;
    /**
     * Because of SharingStarted.Lazily, collection begins on the first subscriber and then
     * continues until viewModelScope ends, even with no subscribers left.
     */
    public final StateFlow mediaItems;
    public final Flow mediaState;

    public VisualMediaViewModel(Application application, PictureRepository pictureRepository) {
        super(application);
        this.mediaRepository = pictureRepository;
        // The queries are made through the MediaRepository type, so the injected PictureRepository
        // must also implement it.
        MediaRepository repository = (MediaRepository)pictureRepository;
        Flow images = repository.queryImages();
        Flow videos = repository.queryVideos();
        CombineSelectionCoroutine combineMedia = new CombineSelectionCoroutine(null);
        // Images come before videos in the pair handed to the combine step.
        Flow combinedMedia = FlowKt.combineTransform(images, videos, combineMedia);
        Integer n2 = 0;
        // Until the first query result arrives, mediaItems holds an empty Triple with both
        // numeric fields at 0.
        this.mediaItems = FlowKt.stateIn(combinedMedia, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), new Triple(CollectionsKt.emptyList(), n2, n2));
        AppSettings settings = AppSettings.Companion.getInstance(application);
        CombineSettingsCoroutine combineSettings = new CombineSettingsCoroutine(null);
        // The combine step runs whenever either the media Triple or the screen-flip setting emits,
        // after both have emitted at least once; the media side emits its empty initial Triple at
        // once.
        Flow wrappedState = FlowKt.combineTransform(this.mediaItems, settings.screenFlipFlow, combineSettings);
        // The combined state is delivered through Dispatchers.Default.
        this.mediaState = FlowKt.flowOn(new MultiplexFlow(wrappedState, this, 1), Dispatchers.getDefault());
    }
}
