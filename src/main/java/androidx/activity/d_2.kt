package androidx.activity

import gallery.album.list.BaseAlbumFragment
import app.album.select.MediaSelectFragment
import app.album.select.SelectWithTimeFragment
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.e0_2
import androidx.fragment.app.f1_2
import androidx.lifecycle.v0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import anim.AnimationTask
import animlog.AnimLogger
import app.camera.detail.CameraSimpleDetailFragment
import codec.FlushCounter
import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView
import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar
import com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import constraints.ConstraintChecker
import app.detail.DetailBaseFragment
import app.dispatch.TaskRunnable
import futures.CancelMarker
import app.gallery.media.MediaAdapter
import app.media.clean.ImageItem
import app.media.clean.VideoItem
import playback.EventAction
import playback.EventCollector
import results.ResultCompleter
import results.ResultDelivery
import app.search.SearchFragment
import session.SessionHolder
import app.slideshow.SlideShowController
import state.Values
import util.Utils
import work.AppLogger
import work.FailureResult
import work.RetryResult
import workers.WorkerTags
import workimpl.WorkRuntime
import java.util.ArrayList

/**
 * Runs one of many small actions, chosen by B. The type expected for C depends on B, and a
 * mismatched pair throws ClassCastException at the cast.
 */
class d_2(@JvmField val B: Int, @JvmField val C: Any) : Runnable {

    override fun run() {
        when (B) {
            0x0 -> {
                (C as n_2).invalidateOptionsMenu()
            }
            0x1 -> {
                var that = C as m_2
                var execution: Runnable? = that.C
                if (execution != null) {
                    execution.run()
                    // C is cleared only after run() returns, so a later post does nothing. If
                    // run() throws, the runnable stays set.
                    that.C = null
                }
            }
            0x2 -> {
                p_2.a(C as p_2)
            }
            0x4 -> {
                var that = C as View
                val service = that.context.getSystemService("input_method") as InputMethodManager
                service.showSoftInput(that, 0x0)
            }
            0x5 -> {
                var that = C as ArrayList<*>
                f1_2.b(4, that)
            }
            0x6 -> {
                var that = C as e0_2
                that.p0.G.b(that.E).also { that.E = null }
            }
            0x7 -> {
                var that = C as v0_2
                // ON_STOP below requires D, and D is set together with ON_PAUSE, so a stop is
                // never sent before a pause.
                if (that.C == 0) {
                    that.D = true
                    that.G.e(androidx.lifecycle.v_2.ON_PAUSE)
                }
                if (that.B == 0 && that.D) {
                    that.G.e(androidx.lifecycle.v_2.ON_STOP)
                    that.E = true
                }
            }
            0x8 -> {
                Utils.verify(C)
                val current = Values.current
                throw NullPointerException()
            }
            0x9 -> {
                var that = C as EventCollector
                val eventInfo = that.createEventInfo()
                that.sendEvent(eventInfo, 1028, EventAction(eventInfo, 2))
                that.listeners.release()
            }
            0xa -> {
                var that = C as ResultDelivery

                // done makes delivery happen at most once, even if this runnable is posted more
                // than once.
                if (!that.done) {
                    that.callback?.deliver(that.result)
                    that.owner.pending.remove(that)
                    that.done = true
                }
            }
            0xb -> {
                var that = C as ResultCompleter
                that.complete(null)
            }
            0xc -> {
                a()
            }
            0xe -> {
                b()
            }
            0xf -> {
                var that = C as CoroutineWorker
                if (that.G.value is CancelMarker) {
                    that.F.cancel(null)
                }
            }
            0x10 -> {
                c()
            }
            0x11 -> {
                d()
            }
            0x12 -> {
                var that = C as Media3VideoView
                that.requestLayout()
            }
            0x13 -> {
                var that = C as RVFastScrollbar
                that.fadeAnimator =
                    (that.binding.seekBar as VerticalSeekBar).animate().translationXBy(100.0f).setDuration(300L)
                        .setListener(androidx.appcompat.widget.d_2(2, that))
            }
            0x14 -> {
                var that = C as BaseAlbumFragment
                that.updateEditMode(false)
                that.inEditMode = false
                that.selectedItems.clear()
                that.refreshSelection()
                val adapter = that.getAdapter()
                // Every item from 0 to getCount() is rebound because the selection has just been
                // cleared.
                adapter.notifyRangeChanged(0, adapter.getCount())
                that.editModeCallback.setEnabled(false)
            }
            0x15 -> {
                var that = C as SearchFragment
                that.refreshSearch()
            }
            0x16 -> {
                var that = C as CameraSimpleDetailFragment
                if (!that.isReleased && !that.isPaused && !that.isUserVisible) {
                    that.controller.hide()
                }
            }
            0x17 -> {
                var that = C as SlideShowController
                // While paused, the runnable only reposts itself, so it checks again every
                // delayMillis without moving the pager.
                if (that.paused) {
                    that.handler!!.postDelayed(
                        that.advanceRunnable!!,
                        that.delayMillis
                    )
                    return
                }
                var viewPager = that.viewPager!!
                var currentItem = viewPager.getCurrentItem()
                var next = -1
                val settings = that.settings!!
                if (settings.containImage && settings.containVideo) {
                    next = that.nextIndex(that.allIndices)
                } else if (settings.containImage && !settings.containVideo) {
                    if (that.dataList!!.get(currentItem) is VideoItem) {
                        val imageIndices = that.imageIndices
                        // Leaving a video when only images are shown jumps to the first image, or
                        // stops if there are no images.
                        next = if (imageIndices!!.isEmpty()) next else imageIndices!![0]
                    } else {
                        val imageIndices2 = that.imageIndices!!
                        next = that.nextIndex(imageIndices2)
                        // With a single image there is nothing to advance to, so the show stops
                        // instead of showing the same item again.
                        if (imageIndices2.size == 1) {
                            next = -1
                        }
                    }
                } else if (settings.containVideo && !settings.containImage) {
                    if (that.dataList!!.get(currentItem) is ImageItem) {
                        val videoIndices2 = that.videoIndices
                        next = if (videoIndices2!!.isEmpty()) next else videoIndices2!![0]
                    } else {
                        val videoIndices4 = that.videoIndices!!
                        next = that.nextIndex(videoIndices4)
                        if (videoIndices4.size == 1) {
                            next = if (that.paused) 0 else -1
                        }
                    }
                }
                // -1 means there is no next item and ends the slideshow. Any other in-range index
                // moves the pager and schedules the next advance.
                if (next == -1) {
                    that.stop()
                } else if (next in 0 until that.dataList!!.size) {
                    val smoothScroll: Boolean
                    viewPager = that.viewPager!!
                    val currentItem2 = viewPager.getCurrentItem()
                    // Adjacent pages scroll smoothly and farther ones jump: going from 3 to 4
                    // animates, but going from 3 to 7 does not.
                    smoothScroll = Math.abs(next - currentItem2) <= 1
                    viewPager.b(next, smoothScroll)
                    that.handler!!.postDelayed(
                        that.advanceRunnable!!,
                        that.delayMillis
                    )
                }
            }
            0x18 -> {
                var that = C as DetailBaseFragment
                that.prepareCurrentItem()
            }
            0x19 -> {
                var that = C as MediaAdapter

                if (that.needsAttach) {
                    that.needsAttach = false
                } else {
                    // Posting defers c0() until after the current message. A run that finds
                    // needsAttach set only clears the flag.
                    that.recyclerView?.apply { post(d_2(0x1a, this)) }
                }
            }
            0x1a -> {
                var that = C as RecyclerView

                that.c0()
            }
            0x1b -> {
                var that = C as MediaSelectFragment

                that.mAlbumCard.visibility = View.GONE
            }
            0x1c -> {
                var that = C as SelectWithTimeFragment

                that.mAlbumCard.visibility = View.GONE
            }
            else -> {
                var that = C as ScaleRecyclerView

                // Lets the parent intercept touches again once scaling has finished.
                that.parent.requestDisallowInterceptTouchEvent(false)

                if (that.layoutManager is MediaLayoutManager) {
                    var mediaLayoutManager = that.layoutManager as MediaLayoutManager

                    mediaLayoutManager.scaleFinished = true
                }
            }
        }
    }

    private fun a() {
        val countDownLatch = C as FlushCounter
        synchronized(countDownLatch.lock) {
            // Each call uses up one pending count under the lock. Reaching exactly zero flushes,
            // going below zero records an IllegalStateException, and calls after shutdown change
            // nothing.
            if (!countDownLatch.shutDown) {
                countDownLatch.pendingCount--
                if (countDownLatch.pendingCount <= 0) {
                    if (countDownLatch.pendingCount < 0) {
                        countDownLatch.setError(IllegalStateException())
                    } else {
                        countDownLatch.flush()
                    }
                }
            }
        }
    }

    private fun b() {
        val session = C as SessionHolder
        synchronized(session.lock) {
            // All three steps happen under session.lock, so other holders of that lock see them
            // together. closeable may be null.
            session.running = false
            session.observer.stop()
            session.closeable?.close()
        }
    }

    private fun c() {
        var that = C as ConstraintTrackingWorker

        // Once cancelled, this returns without setting any result.
        if (that.I.value is CancelMarker) {
            return
        }
        val obj = that.inputData.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        val className = if (obj is String) obj else null
        val logger = AppLogger.get()
        // A class name that is missing, not a string, or empty fails the work at once.
        if (className == null || className.isEmpty()) {
            logger.error(WorkerTags.TAG, "No worker to delegate to.")
            that.I.set(FailureResult())
        } else {
            that.J =
                that.workerFactory.a(that.applicationContext, className, that.F)
            if (that.J == null) {
                logger.debug(WorkerTags.TAG, "No worker to delegate to.")
                that.I.set(FailureResult())
            } else {
                val runtime = WorkRuntime.getInstance(that.applicationContext)
                val workSpecDao = runtime.database.workSpecDao()
                val id = that.id.toString()
                val workSpec = workSpecDao.getWorkSpec(id)
                if (workSpec == null) {
                    that.I.set(FailureResult())
                } else {
                    val checker = ConstraintChecker(runtime.trackers, that)
                    checker.track(listOf(workSpec) as Iterable<*>)
                    val id2 = that.id.toString()
                    // The delegate starts only when its constraints are met. Otherwise the work
                    // asks for a retry instead of failing.
                    if (checker.areConstraintsMet(id2)) {
                        logger.debug(WorkerTags.TAG, "Constraints met for delegate " + className)
                        try {
                            val future = that.J!!.startWork()
                            future.addListener(
                                TaskRunnable(that, 21, future),
                                that.backgroundExecutor
                            )
                        } catch (t: Throwable) {
                            val tag = WorkerTags.TAG
                            val message =
                                Utils.concat(
                                    "Delegated worker ",
                                    className,
                                    " threw exception in startWork."
                                )
                            // Level 3 equals Log.DEBUG, so the stack trace is written only at
                            // debug level or finer.
                            if (logger.level <= 3) {
                                Log.d(tag, message, t)
                            }
                            // H, read under G's lock, decides whether a delegate that threw is
                            // retried or failed.
                            synchronized(that.G) {
                                if (that.H) {
                                    logger.debug(tag, "Constraints were unmet, Retrying.")
                                    that.I.set(RetryResult())
                                } else {
                                    that.I.set(FailureResult())
                                }
                            }
                        }
                    } else {
                        logger.debug(
                            WorkerTags.TAG,
                            "Constraints not met for delegate " + className + ". Requesting retry."
                        )
                        that.I.set(RetryResult())
                    }
                }
            }
        }
    }

    private fun d() {
        val task = C as AnimationTask

        val result = task.result

        // A null result notifies no listener at all.
        result?.let {
            val value = it.value
            if (value != null) {
                // A non-null value always counts as success. The failure path runs only when value
                // is null.
                task.notifySuccessListeners(value)
                return
            } else {
                val exception = it.exception

                synchronized(task) {
                    // Listeners are called from a copy, so one that adds or removes listeners
                    // during its callback does not disturb the iteration.
                    val listeners = ArrayList(task.failureListeners)

                    if (listeners.isEmpty()) {
                        AnimLogger.warning("Lottie encountered an error but no failure listener was added:", exception)
                    } else {
                        listeners.forEach { listener ->
                            listener.onResult(exception)
                        }
                    }
                }
            }
        }
    }
}
