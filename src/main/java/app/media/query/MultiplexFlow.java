package app.media.query;

import app.home.HomeUiCollector;

import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// The mode selects which collector wraps the upstream flow.
public final class MultiplexFlow implements Flow {

    public final int mode;
    public final Flow upstream;
    public final Object argument;

    public MultiplexFlow(Flow upstream, Object argument, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.argument = argument;
    }

    /**
     * The argument's type must match the mode (0 MediaRepository, 1 VisualMediaViewModel), or the
     * cast throws ClassCastException.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Returned whenever upstream.collect does not report suspension.
        Object unit = Unit.INSTANCE;
        int mode = this.mode;
        Flow upstream = this.upstream;
        Object argument = this.argument;

        switch (mode) {
            case 0: {
                // Mode 0 needs a MediaRepository argument.
                Object result = upstream.collect(new MediaMergeCollector(collector, (MediaRepository) argument), continuation);
                CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too.
                return result == singleton ? result : unit;
            }
            default: {
                // Mode 1, the only other mode in use, needs a VisualMediaViewModel argument. The
                // first commit's branch for other modes (kotlinx dropWhile internals) is taken out.
                Object result = upstream.collect(
                        new HomeUiCollector(
                                collector,
                                2,
                                (VisualMediaViewModel) argument),
                        continuation);
                CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result == singleton ? result : unit;
            }
        }
    }
}
