package app.media.query;

import app.home.HomeUiCollector;

import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;

// The mode selects which collector wraps the upstream flow.
public final class MultiplexFlow implements qg.g_2 {

    public final int mode;
    public final qg.g_2 upstream;
    public final Object argument;

    public MultiplexFlow(qg.g_2 upstream, Object argument, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.argument = argument;
    }

    /**
     * The argument's type must match the mode, or the cast throws ClassCastException.
     */
    @Override
    public final Object b(qg.h_2 collector, wf.d_2 continuation) {
        // Returned whenever upstream.b does not report suspension.
        Object unit = tf.i_2.a;
        int mode = this.mode;
        qg.g_2 upstream = this.upstream;
        Object argument = this.argument;

        switch (mode) {
            case 0: {
                // Mode 0 needs a MediaRepository argument.
                Object result = upstream.b(new MediaMergeCollector(collector, (MediaRepository) argument), continuation);
                xf.a_2 singleton = xf.a_2.COROUTINE_SUSPENDED;
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too.
                return result == singleton ? result : unit;
            }
            case 1: {
                // Mode 1 needs a VisualMediaViewModel argument.
                Object result = upstream.b(
                        new HomeUiCollector(
                                collector,
                                2,
                                (VisualMediaViewModel) argument),
                        continuation);
                xf.a_2 singleton = xf.a_2.COROUTINE_SUSPENDED;
                return result == singleton ? result : unit;
            }
            default: {
                // Any other mode needs a dg.p_2 argument; a new flag object is made for every
                // collection.
                eg.m_2 flag = new eg.m_2();
                Object result = upstream.b(new qg.p_2(flag, collector, (dg.p_2) argument), continuation);
                xf.a_2 singleton = xf.a_2.COROUTINE_SUSPENDED;
                return result == singleton ? result : unit;
            }
        }
    }
}
