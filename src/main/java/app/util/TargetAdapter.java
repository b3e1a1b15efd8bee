/*
 * Wraps one target object, chosen by which constructor ran, and offers small operations on it;
 * each operation works only when the target has the matching type. The largest, buildMemoryGroups,
 * reads visible images and videos from the media DAO and groups them by bucket. It then finds runs
 * of at least ten items whose consecutive dates lie less than two days apart, and arranges those
 * runs into TimeItem rows. The int constructor builds a header buffer, an asynchronous main-thread
 * Handler, a queue or a concurrent map. The other constructors wrap a DAO, a keyboard controller
 * or a gesture detector.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.media3.common.util.ParsableByteArray;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.location.ContextFoldOp;
import app.media.clean.MediaGroup;
import app.media.clean.MediaItem;
import app.media.clean.TimeItem;
import app.time.TimeFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TargetAdapter {
    /**
     * Assigned once by a constructor, and its runtime type decides which methods are usable. For
     * example, buildMemoryGroups needs the MediaDao of the MediaDao constructor.
     */
    public final Object target;

    public final void onDetached() {

    }

    /**
     * The class reported is ByteBuffer, which matches the type wrapBytes returns.
     */
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    public final void onDestroy() {
    }

    /**
     * Valid only when target is a SubsamplingScaleImageView; any other target throws
     * ClassCastException.
     */
    public final void disableZoom() {
        ((SubsamplingScaleImageView)this.target).setZoomEnabled(false);
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to byArray show
     * through the buffer.
     */
    public final Object wrapBytes(byte[] byArray) {
        return ByteBuffer.wrap(byArray);
    }
    /**
     * n picks the part returned. With 0 you get a header, the first two runs and a summary row;
     * any other value gives the runs from the third on. Calling with 0 and then with 1 therefore
     * covers every run.
     */
    public final List<TimeItem> buildMemoryGroups(int n) {
        MediaDao mediaDaoImplLocal1 = (MediaDao)this.target;
        Intrinsics.checkNotNullParameter(mediaDaoImplLocal1, "mAppMediaDao");
        // Requires the concrete MediaDaoImpl, because the visible-item queries are called on it.
        MediaDaoImpl mediaDaoImplLocal = (MediaDaoImpl)mediaDaoImplLocal1;
        ArrayList arrayList = mediaDaoImplLocal.getVisibleImages();
        ArrayList arrayList2 = mediaDaoImplLocal.getVisibleVideos();
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(arrayList);
        arrayList3.addAll(arrayList2);
        // Images and videos are merged into one list and sorted with the ContextFoldOp.COMBINE_ALL
        // comparator before grouping, so each group keeps that order.
        CollectionsKt.sortWith(arrayList3, (a, b) -> ((Number) ContextFoldOp.COMBINE_ALL.invoke(a, b)).intValue());
        HashMap map = new HashMap();
        // Groups items under their bucketId as a string key: the first item of a bucket creates
        // its MediaGroup, and later ones are appended and counted.
        for (MediaItem item : (ArrayList<MediaItem>) arrayList3) {
            String string2 = String.valueOf(item.bucketId);
            if (string2 == null) continue;
            if (map.get(string2) == null) {
                MediaGroup newGroup = new MediaGroup(item.bucketId, string2, 3519);
                newGroup.items.add(item);
                newGroup.itemCount++;
                map.put(string2, newGroup);
                continue;
            }
            Object o = map.get(string2);
            Intrinsics.checkNotNull(o);
            MediaGroup existingGroup = (MediaGroup)o;
            existingGroup.items.add(item);
            existingGroup.itemCount++;
        }
        ArrayList tArray = new ArrayList();
        for (String s : (Set<String>) map.keySet()) {
            MediaGroup group = (MediaGroup)map.get(s);
            if (group == null) continue;
            tArray.add(group);
        }
        // Puts the groups into their natural order, since HashMap key order is arbitrary.
        if (tArray.size() > 1) {
            Collections.sort(tArray);
        }
        ArrayList listLocal3 = new ArrayList();
        Iterator iterator = tArray.iterator();
        while (iterator.hasNext()) {
            MediaGroup group = (MediaGroup)iterator.next();
            List listLocal2 = group.items;
            // A bucket with fewer than ten items cannot hold a ten-item run, so it is skipped.
            if (listLocal2.size() >= 10) {
                List listLocal4 = new ArrayList();
                long startTime = ((MediaItem)listLocal2.get(0)).dateTaken;
                int listSize = listLocal2.size();
                boolean flag = true;
                int j = 1;

                while (true) {
                    if (j>=listSize) {
                        break;
                    }


                    TimeFormatter formatter = TimeFormatter.INSTANCE;

                    // whole days since the previous item
                    int dateGap = Integer.parseInt(String.valueOf((((MediaItem)listLocal2.get(j)).dateTaken - startTime) / 86400000));

                    // A gap of 0 or 1 whole day continues the run, and when a run starts, flag
                    // pulls in the previous item too. For dateTaken days 0, 1, 1, 5 the gaps are
                    // 1, 0, 4: j=1 adds items 0 and 1, j=2 adds item 2, and j=3 closes a
                    // three-item run, which is dropped. A negative gap also closes the run.
                    if (dateGap >= 0 && dateGap < 2) {
                        if (flag) {
                            listLocal4.add(listLocal2.get(j - 1));
                            flag = false;
                        }
                        listLocal4.add(listLocal2.get(j));
                    } else {
                        if (listLocal4.size() >= 10) {
                            List listLocal5 = new ArrayList();
                            for (MediaItem mediaItem : (List<MediaItem>) listLocal4) {
                                listLocal5.add(mediaItem.toUiItem());
                            }
                            // startTime still holds the dateTaken of item j-1, the run's last
                            // item, so that is the time stored on the TimeItem.
                            listLocal3.add(new TimeItem(3, listLocal5, null, startTime, 12));
                            listLocal4.clear();
                        } else {
                            listLocal4.clear();
                        }
                        flag = true;
                    }
                    // startTime advances on every step, so each gap is measured from the item just
                    // before, not from the start of the run.
                    startTime = ((MediaItem)listLocal2.get(j)).dateTaken;


                    j++;
                }



                // The loop ends without a closing gap, so the last run is flushed here, with
                // startTime at the bucket's last item.
                if (listLocal4.size() >= 10) {
                    List listLocal5 = new ArrayList();
                    for (MediaItem mediaItem : (List<MediaItem>) listLocal4) {
                        listLocal5.add(mediaItem.toUiItem());
                    }
                    listLocal3.add(new TimeItem(3, listLocal5, null,
                            startTime, 12));
                    listLocal4.clear();
                } else {
                    listLocal4.clear();
                }
            }
        }
        ArrayList listLocal7 = new ArrayList();
        if (!listLocal3.isEmpty()) {
            // Runs from all buckets are ordered together by TimeItem.ORDER before the layout is
            // built.
            CollectionsKt.sortWith((List)listLocal3, TimeItem.ORDER);
            if (n == 0) {
                ((TimeItem)listLocal3.get(0)).type = 4;
                // With n == 0 the result starts with a type-5 header row that holds no items.
                listLocal7.add(0, new TimeItem(5, null, null, 0L, 30));
                if (listLocal3.size() > 2) {
                    List list8 = new ArrayList();
                    // the first two runs are shown whole, the rest contribute one item each
                    int list10 = 2;
                    // With five runs, runs 0 and 1 are added whole as type 4, and runs 2, 3 and 4
                    // each give their first item to one type-6 row appended last.
                    for (TimeItem list : (ArrayList<TimeItem>) listLocal3) {
                        if (list10 > 0) {
                            list.type = 4;
                            listLocal7.add(list);
                        } else if (!list.items.isEmpty()) {
                            list8.add(list.items.get(0));
                        }
                        --list10;
                    }
                    listLocal7.add(new TimeItem(6, list8, null, 0L, 28));
                } else {
                    // With one or two runs, every run is added whole after the header.
                    if (listLocal3.size() == 2) {
                        ((TimeItem)listLocal3.get(1)).type = 4;
                    }
                    listLocal7.addAll((Collection) listLocal3);
                }
            } else {
                // Returns the runs from index 2 on, so with two or fewer runs the result is empty.
                for (int i = 2; i < (listLocal3.size()); ++i) {
                    ((TimeItem)listLocal3.get(i)).type = 4;
                    listLocal7.add(listLocal3.get(i));
                }
            }
        }
        // Empty when no bucket produced a run of ten or more items.
        return listLocal7;
    }

    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public TargetAdapter(Object object) {
        this.target = object;
    }

    /**
     * Enables buildMemoryGroups; a null DAO fails the Kotlin null check at once.
     */
    public TargetAdapter(MediaDao mDao) {
        Intrinsics.checkNotNullParameter(mDao, "mDao");
        this.target = mDao;
    }

    public TargetAdapter(View view) {
        // The keyboard controller of the view; it uses the API 30 implementation from Android 11 on
        // and the base one below that.
        this.target = new SoftwareKeyboardControllerCompat(view);
    }
    /**
     * Selects the target type: 13 the 10-byte header buffer, 18 an asynchronous main-thread
     * Handler, 20 a queue, and anything else a map.
     */
    public TargetAdapter(int n) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object object;

        if (n != 13) {
            if (n != 18) {
                if (n != 20) {
                    this.target = new ConcurrentHashMap();
                    return;
                } else {
                    this.target = new ArrayDeque();
                    return;
                }
            } else {
                Looper looper = Looper.getMainLooper();
                // From API 28 the public Handler.createAsync is used. Below that, the
                // Handler(Looper, Callback, boolean) constructor is reached by reflection with
                // async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    object = Handler.createAsync(looper);
                } else {
                    Handler handler = null;
                    try {
                        Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                        handler = (Handler)constructor.newInstance(looper, null, true);
                        object = handler;
                    }
                    catch (NoSuchMethodException | InstantiationException | IllegalAccessException reflectionError) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", reflectionError);
                        object = new Handler(looper);
                    }
                    catch (InvocationTargetException invocationError) {
                        // A failure inside the constructor is rethrown unwrapped when it is a
                        // RuntimeException or an Error, and otherwise wrapped in a
                        // RuntimeException.
                        Throwable throwable = invocationError.getCause();
                        if (throwable instanceof RuntimeException) {
                            throw (RuntimeException)throwable;
                        }
                        if (throwable instanceof Error) {
                            throw (Error)throwable;
                        }
                        throw new RuntimeException(throwable);
                    }
                }
                this.target = object;
                return;
            }
        } else {
            this.target = new ParsableByteArray(10);
            return;
        }
    }

    public TargetAdapter(Context context, GestureDetector.OnGestureListener gestureListener) {
        // A null Handler leaves the GestureDetector to create its own.
        this.target = new GestureDetector(context, gestureListener, null);
    }
}
