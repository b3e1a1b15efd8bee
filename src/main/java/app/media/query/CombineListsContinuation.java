package app.media.query;

import app.media.clean.MediaItem;

import java.util.List;

/**
 * Combines the image and video lists into one sorted media list.
 */
public final class CombineListsContinuation extends yf.h_2
        implements dg.q_2 {

    /**
     * Set by f just before q runs; each call to f gets its own instance.
     */
    public List left, right;

    public CombineListsContinuation(wf.d_2 continuation) {
        super(3, continuation);
    }

    /**
     * A fresh copy per call keeps left and right from leaking between combinations.
     */
    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        CombineListsContinuation copy = new CombineListsContinuation(
                (wf.d_2) obj3
        );
        copy.left = (List) obj;
        copy.right = (List) obj2;
        return copy.q(tf.i_2.a);
    }

    @Override
    public final Object q(Object obj) {
        xf.a_2 suspended = xf.a_2.COROUTINE_SUSPENDED;

        m7.a_2.e0(obj);

        // right is passed before left, and MediaItem.COMPARATOR is applied to the joined result.
        return uf.m_2.i0(uf.m_2.h0(right, left), MediaItem.COMPARATOR);
    }
}
