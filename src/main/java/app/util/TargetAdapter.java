package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.u3_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.google.android.gms.internal.ads.he_2;
import com.google.android.gms.internal.ads.m11;
import com.google.android.gms.internal.measurement.k1_2;

import app.ads.AdUtils;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.dispatch.FontEntry;
import app.dispatch.FontInfo;
import app.location.ContextFoldOp;
import app.media.clean.MediaGroup;
import app.media.clean.MediaItem;
import app.media.clean.TimeItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import adlog.AdLog;
import query.DbQuery;
import scoring.FontScorer;
import time.TimeFormatter;
import display.DisplayUtils;
import media.AudioAttrs;
import media.Api29;
import media.Api32;
import media.Id3Metadata;
import typeface.Scorer;
import typeface.TypefaceCompat;
import signals.SignalGenerator;
import signals.WebViewInitResult;
import tasks.Result;
import tasks.TaskResult;
import mediautil.ParsableByteArray;
import mediautil.Util;
import events.EventListener;
import menu.LifecycleListener;
import menu.MenuModel;
import parsing.ContainerException;
import parsing.BadDataException;
import parsing.UnsupportedFormatException;
import parsing.UnsupportedContainerException;
import parsing.TruncatedException;
import parsing.MalformedException;
import handlers.HandlerApi28;
import fontprovider.FontSource;
import id3.DecodeOptions;
import id3.Id3Decoder;
import loading.ResourceLoader;
import api.ApiException;
import viewcompat.ByteWrapper;
import viewcompat.ViewImplApi30;
import viewcompat.ViewImplBase;
import gestures.GestureListener;
import buffers.BufferFactory;
import buffers.PooledBuffer;
import callbacks.MenuCallback;
import results.ResultCallback;
import codec.ContextComparator;
import actions.ActionCallback;
import paging.PageListener;
import text.TextViewImpl;
import extractor.ExtractorInput;
import adruntime.AdRuntime;
import appset.AppSetIdClient;
import transitions.ActivityTransitions;
import pager.PagerHolder;
import tasks.TaskCallback;
import adevents.AdEvent;
import forwarding.EventForwarder;
import comparators.ScoreComparator;
import adsettings.AdSettings;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each method casts target to the one type it needs, so a method works only on an instance built
 * by the matching constructor; any other pairing throws ClassCastException.
 */
public class TargetAdapter
implements u3_2 ,
LifecycleListener ,
ByteWrapper ,
PageListener ,
ResourceLoader ,
MenuCallback ,
ActionCallback ,
EventListener ,
m11 ,
ResultCallback ,
TaskCallback {
    /**
     * Assigned once by a constructor, and its runtime type decides which methods are usable. For
     * example, the int constructor with 20 yields the ArrayDeque that obtainBuffer and
     * recycleBuffer expect.
     */
    public final Object target;

    // Picks the entry closest to the requested weight (400 or 700) and italic flag.
    public static Object pickClosest(Object[] stack, int n, Scorer scorer) {
        int n2 = 400;
        // Bit 0 clear asks for weight 400 and bit 0 set asks for 700. Bit 1 is the wanted
        // isPreferred result, and higher bits are ignored.
        boolean flag = (n & 1) == 0;
        boolean flag2 = (n & 2) != 0;
        Object object = null;
        int n3 = Integer.MAX_VALUE;
        if (!flag) {
            n2 = 700;
        }
        for (Object object2 : stack) {
            // Weight distance is doubled so that a preferred mismatch (+1) only breaks ties. For n
            // = 3 (700, preferred), a 700 non-preferred entry scores 1 and a 600 preferred one
            // scores 200.
            int n5 = Math.abs(scorer.getWeight(object2) - n2) * 2;
            if (scorer.isPreferred(object2) != flag2) {
                n5 += 1;
            }
            // Only a strictly lower score replaces the current pick, so the earliest of equal
            // entries wins. An empty stack returns null.
            if (object != null && n3 <= n5) continue;
            object = object2;
            n3 = n5;
        }
        return object;
    }

    @Override
    public final void onDetached() {

    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void disableZoom() {
        ((SubsamplingScaleImageView)this.target).zoomEnabled = false;
    }

    /**
     * Needs a ConcurrentHashMap target, e.g. from the int constructor with a value other than 12,
     * 13, 18 or 20. Returns null when no entry is picked or the resource cannot be loaded.
     */
    public Typeface createFromFontInfo(Context context, FontInfo fontRequest, Resources resources, int n) {
        FontEntry fontFileResourceEntry = (FontEntry)
                pickClosest(fontRequest.entries, n, new FontScorer(8,this));
        if (fontFileResourceEntry == null) {
            return null;
        }
        int resourceId = fontFileResourceEntry.resourceId;
        String fileName = fontFileResourceEntry.fileName;
        Typeface typeface = TypefaceCompat.impl.createFromResourceFile(context,resources,resourceId,fileName,n);
        if (typeface != null) {
            // The typeface is cached even when its native handle can't be read below.
            String string2 = TypefaceCompat.createKey(resources, resourceId, fileName, 0, n);
            TypefaceCompat.fontCache.put(string2, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // Reads Typeface's private native_instance field by reflection. If the field is
                // missing or inaccessible, the error is logged, the handle stays 0 and the
                // typeface is still returned.
                Field nativeInstanceField = Typeface.class.getDeclaredField("native_instance");
                nativeInstanceField.setAccessible(true);
                nativeInstance = ((Number)nativeInstanceField.get(typeface)).longValue();
            }
            catch (NoSuchFieldException | IllegalAccessException fontFileResourceEntryLocal1) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", fontFileResourceEntryLocal1);
            }
        }
        // A 0 handle is never stored, so every key in the map came from a typeface whose handle
        // was read.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap)this.target).put(nativeInstance,fontRequest);
        }
        return typeface;
    }

    /**
     * Returns null for an empty array, when the stream can't be opened, or on any IOException. n
     * is the same style bit set that pickClosest reads.
     */
    public Typeface createFromFontUris(Context context, FontSource[] fonts, int n) {
        InputStream inputStream;
        if (fonts.length < 1) {
            return null;
        }
        FontSource font = this.findBestFont(n, fonts);
        InputStream inputStream2 = inputStream = null;
        try {
            inputStream2 = inputStream = context.getContentResolver().openInputStream(font.uri);
            Typeface fontFileResourceEntryLocal = this.createFromStream(context, inputStream);
            return fontFileResourceEntryLocal;
        }
        catch (IOException fontFileResourceEntryLocal1) {
            inputStream = inputStream2;
            return null;
        }
        finally {
            // Runs on every exit, including when opening failed and inputStream is still null.
            com.bumptech.glide.f_2.j(inputStream);
        }
    }

    /**
     * Loads the typeface from the file returned by com.bumptech.glide.f_2.w once f_2.l accepts the
     * stream. Returns null when there is no file, when f_2.l returns false, or when createFromFile
     * throws.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File file = com.bumptech.glide.f_2.w(context);
        if (file == null) {
            return null;
        }
        try {
            if (!com.bumptech.glide.f_2.l(file, inputStream)) return null;
            Typeface object = Typeface.createFromFile(file.getPath());
            return object;
        }
        catch (RuntimeException runtimeException) {
            return null;
        }
        finally {
            // Deletion is attempted on every exit once the file exists, including after success,
            // so the file does not outlive the call.
            file.delete();
        }
    }

    /**
     * Follows the same pattern as createFromStream, with f_2.k given the resource id n.
     */
    public Typeface createFromResourceFile(Context context, Resources resources, int n, String string2, int n2) {
        File file = com.bumptech.glide.f_2.w(context);
        if (file == null) {
            return null;
        }
        try {
            if (!com.bumptech.glide.f_2.k(file, resources, n)) return null;
            Typeface object = Typeface.createFromFile(file.getPath());
            return object;
        }
        catch (RuntimeException runtimeException) {
            return null;
        }
        finally {
            file.delete();
        }
    }

    @Override
    public final void g(Object object) {
        WebViewInitResult result = (WebViewInitResult)object;
        AdLog.info("Initialized webview successfully for SDKCore.");

        // The success log is always written; the event and the initialized mark depend on he_2.y8.
        if (((Boolean)AdSettings.instance.flags.get(he_2.y8)).booleanValue()) {

            SignalGenerator generator = (SignalGenerator)this.target;
            AdUtils.logEvent(generator.context, generator.requestInfo,
                    "sgs", new Pair("sgi_rn", Integer.toString(generator.retryCount.get())));

            generator.initialized.set(true);

        }
    }

    @Override
    public final boolean advancePage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;

        PagerHolder holder = (PagerHolder)this.target;
        int nextIndex = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager2Field = holder.pager;
        // The index comes from the view argument, but the move is applied to holder.pager and only
        // when its S field is true. True is returned either way, so the caller treats the action
        // as handled.
        if (viewPager2Field.S) {
            viewPager2Field.c(nextIndex, true);
        }
        return true;
    }

    @Override
    public final void I(Throwable throwable) {
        AdRuntime.instance.logger.error("SignalGeneratorImpl.initializeWebViewForSignalCollection", throwable);

        SignalGenerator generator = (SignalGenerator)this.target;
        AdUtils.logEvent(generator.context,generator.requestInfo,
                "sgf",
                new Pair("sgf_reason",throwable.getMessage()),
                new Pair("sgi_rn",Integer.toString(generator.retryCount.get())));


        AdLog.error("Failed to initialize webview for loading SDKCore. ", throwable);

        // Retries only under he_2.y8, and only before a success in g has marked the generator
        // initialized.
        if (((Boolean)AdSettings.instance.flags.get(he_2.y8)).booleanValue()
                && !generator.initialized.get() ) {
            // getAndIncrement yields the count before this failure. With he_2.z8 at 3 and a count
            // starting at 0, the failures seen at 0, 1 and 2 retry and the fourth stops.
            int nextRetryNumLocal = generator.retryCount.getAndIncrement();

            if (nextRetryNumLocal < ((Integer)AdSettings.instance.flags.get(he_2.z8))) {

                generator.initializeWebView();

            }

        }
    }
    public TargetAdapter(DbQuery query) {
        this.target = query;
    }

    @Override
    public final void forwardEvent(AdEvent adEvent) {
        ((EventForwarder)this.target).forwardEvent(adEvent);
    }
    /**
     * treeSet carries the style bits read by pickClosest. Returns null when nodeDepth is empty.
     */
    public FontSource findBestFont(int treeSet, FontSource[] nodeDepth) {
        return (FontSource)pickClosest(nodeDepth,treeSet,new ScoreComparator(4, this));
    }

    @Override
    public final Object wrapBytes(byte[] byArray) {
        // The buffer shares byArray rather than copying it, so later writes to the array show
        // through the buffer.
        return ByteBuffer.wrap(byArray);
    }
    /**
     * target is the ArrayDeque from the int constructor with 20. ArrayDeque has no locking of its
     * own, so both pool methods synchronize on it.
     */
    public final PooledBuffer obtainBuffer() {
        Queue queue = (Queue)this.target;
        synchronized (queue) {
            PooledBuffer buffer = (PooledBuffer)queue.poll();
            if (buffer == null) {
                // An empty pool creates a new buffer. Pooled buffers come back in whatever state
                // they were recycled in.
                buffer = new PooledBuffer();
            }
            return buffer;
        }
    }
    public final void recycleBuffer(PooledBuffer pooledBuffer) {
        Queue queue = (Queue)this.target;
        synchronized (queue) {
            // The pool holds at most 10 buffers; any buffer offered beyond that is dropped.
            if (queue.size() < 10) {
                queue.offer(pooledBuffer);
                return;
            }
        }
    }

    @Override
    public final Object mapAppSetIdResult(Result result) {
        AppSetIdClient client = (AppSetIdClient)this.target;
        // Successful and cancelled results, and failures not caused by ApiException, pass through
        // unchanged.
        if (!result.isSuccessful() && !((TaskResult)result).canceled) {
            Exception exception = result.getException();
            if (exception instanceof ApiException) {
                int n = ((ApiException)exception).status.statusCode;
                // These status codes are served by client.fallback instead. 43000 and 15 become
                // failures with a fixed message, and every other code passes through.
                if (n == 43001 || n == 43002 || n == 43003 || n == 17) {
                    result = client.fallback.requestAppSetId();
                } else if (n == 43000) {
                    result = DisplayUtils.failure(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                } else if (n == 15) {
                    result = DisplayUtils.failure(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return result;
    }

    /**
     * target must be the ParsableByteArray(10) from the int constructor with 13. Only the first of
     * several consecutive tags is decoded and the rest are skipped. Returns null when the input
     * does not start with a tag.
     */
    public final Id3Metadata readId3Tag(ExtractorInput extractorInput, DecodeOptions decodeOptions) throws ContainerException, BadDataException, UnsupportedFormatException, UnsupportedContainerException, TruncatedException, MalformedException, EOFException, InterruptedIOException {
        Id3Metadata id3Metadata;
        int n = 0;
        Id3Metadata id3Metadata2 = null;
        while (true) {
            ParsableByteArray parsableByteArray = (ParsableByteArray)this.target;
            try {
                extractorInput.readFully(parsableByteArray.data, 0, 10);
            }
            catch (EOFException eOFException) {
                // Running out of input while reading a header just ends the scan; running out
                // inside a tag body is thrown to the caller.
                break;
            }
            parsableByteArray.setPosition(0);
            int n2 = parsableByteArray.readUnsignedInt();
            // 4801587 is 0x494433, the "ID3" header marker
            if (n2 != 4801587) {
                break;
            }
            parsableByteArray.skipBytes(3);
            int n3 = parsableByteArray.readSynchSafeInt();
            // The synchsafe size excludes the 10-byte header, so a size of 500 spans 510 bytes.
            int n4 = n3 + 10;
            if (id3Metadata2 == null) {
                byte[] byArray = new byte[n4];
                System.arraycopy(parsableByteArray.data, 0, byArray, 0, 10);
                extractorInput.readFully(byArray, 10, n3);
                id3Metadata = new Id3Decoder(decodeOptions).decode(n4, byArray);
            } else {
                id3Metadata = id3Metadata2;
                extractorInput.skipFully(n3);
            }
            n += n4;
            id3Metadata2 = id3Metadata;
        }
        // n is the combined length of every tag found, e.g. two tags of 510 and 1034 bytes give
        // 1544. That many bytes are skipped after the peek position is reset.
        extractorInput.resetPeekPosition();
        extractorInput.skipFully(n);
        return id3Metadata2;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return ((MenuHolder)this.target).menuPresenter.onMenuItemSelected(0,menuItem);
    }
    /**
     * Groups images and videos by bucketId and turns each group of at least 10 items into runs of
     * items taken close together. n == 0 builds the summary list; any other n returns the runs the
     * summary folds away.
     */
    public final List buildMemoryGroups(int n) {
        MediaDao mediaDaoImplLocal1 = (MediaDao)this.target;
        Intrinsics.checkNotNullParameter(mediaDaoImplLocal1, "mAppMediaDao");
        MediaDaoImpl mediaDaoImplLocal = (MediaDaoImpl)mediaDaoImplLocal1;
        ArrayList arrayList = mediaDaoImplLocal.getVisibleImages();
        ArrayList arrayList2 = mediaDaoImplLocal.getVisibleVideos();
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(arrayList);
        arrayList3.addAll(arrayList2);
        CollectionsKt.sortWith(arrayList3, new ContextComparator(1, ContextFoldOp.COMBINE_ALL));
        HashMap map = new HashMap();
        for (MediaItem item : (ArrayList<MediaItem>) arrayList3) {
            String string2 = String.valueOf(item.bucketId);
            // Items with no bucketId are left out of every group.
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
        if (tArray.size() > 1) {
            Collections.sort(tArray);
        }
        ArrayList listLocal3 = new ArrayList();
        Iterator iterator = tArray.iterator();
        while (iterator.hasNext()) {
            MediaGroup group = (MediaGroup)iterator.next();
            List listLocal2 = group.items;
            // Groups under 10 items are skipped, because no run inside them could reach 10.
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

                    // A gap of 0 or 1 whole day extends the run: items 36 hours apart give 1 and
                    // stay together, while 48 hours apart give 2 and split the run. A negative gap
                    // also splits it.
                    if (dateGap >= 0 && dateGap < 2) {
                        // A run opens with both the previous item and the current one, so a
                        // 10-item run needs 9 close gaps in a row.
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
                            // The run's time is the date of its last item, because startTime still
                            // holds item j - 1 at this point.
                            listLocal3.add(new TimeItem(3, listLocal5, null, startTime, 12));
                            listLocal4.clear();
                        } else {
                            listLocal4.clear();
                        }
                        flag = true;
                    }
                    startTime = ((MediaItem)listLocal2.get(j)).dateTaken;


                    j++;
                }



                // The run still open when the loop ends is closed under the same 10-item rule.
                if (listLocal4.size() >= 10) {
                    List listLocal5 = new ArrayList();
                    for (MediaItem mediaItem : (List<MediaItem>) listLocal4) {
                        listLocal5.add(mediaItem.toUiItem());
                    }
                    CollectionsKt.sortWith(listLocal5, MediaItem.NAME_ORDER);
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
            CollectionsKt.sortWith((List)listLocal3, TimeItem.ORDER);
            if (n == 0) {
                ((TimeItem)listLocal3.get(0)).type = 4;
                // The type 5 header always leads the summary list.
                listLocal7.add(0, new TimeItem(5, null, null, 0L, 30));
                // With more than two runs, the rest are folded into one trailing type 6 item. With
                // one or two runs, all of them are added as they are.
                if (listLocal3.size() > 2) {
                    List list8 = new ArrayList();
                    // the first two runs are shown whole, the rest contribute one item each
                    int list10 = 2;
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
                    if (listLocal3.size() == 2) {
                        ((TimeItem)listLocal3.get(1)).type = 4;
                    }
                    listLocal7.addAll((Collection) listLocal3);
                }
            } else {
                // A non-zero n lists exactly the runs from index 2 on, which are the ones folded
                // into the type 6 item when n == 0. With two or fewer runs the list is empty.
                for (int i = 2; i < (listLocal3.size()); ++i) {
                    ((TimeItem)listLocal3.get(i)).type = 4;
                    listLocal7.add(listLocal3.get(i));
                }
            }
        }
        return listLocal7;
    }

    @Override
    public final void onMenuClosed(MenuModel menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        androidx.appcompat.widget.u toolbar = (androidx.appcompat.widget.u)this.target;
        // Without toolbar.F the item is reported as unhandled.
        if ((j2_2)toolbar.F != null) {
            return ((j2_2)toolbar.F).onMenuItemClick(menuItem);
        }
        return false;
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResult(int n, Object object) {
        // The result is passed to com.bumptech.glide.d_2.h before it becomes the receiver's result
        // code.
        com.bumptech.glide.d_2.h.onResult(n, object);
        ((ProfileInstallReceiver)this.target).setResultCode(n);
    }

    public TargetAdapter(Object object) {
        this.target = object;
    }

    public TargetAdapter(MediaDao mDao) {
        Intrinsics.checkNotNullParameter(mDao, "mDao");
        this.target = mDao;
    }

    public TargetAdapter(k1_2 client) {
        // BufferFactory receives this adapter before target is assigned, so it must not reach
        // target while it is being constructed.
        this.target = new BufferFactory(this);
    }

    public TargetAdapter(View view) {
        Object object;
        // Uses the API 30 implementation from Android 11 on and the base one below that.
        if (Build.VERSION.SDK_INT >= 30) {
            object = new ViewImplApi30(view);
        }
        else {
            object = new ViewImplBase(view);
        }
        this.target = object;
    }
    public TargetAdapter(TextView textView) {
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewImpl(textView);
    }

    /**
     * Selects the target type: 12 gives ActivityTransitions, 13 the 10-byte header buffer for
     * readId3Tag, 18 an asynchronous main-thread Handler, 20 the buffer pool queue, and anything
     * else the map used by createFromFontInfo.
     */
    public TargetAdapter(int n) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object object;

        if (n != 12) {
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
                    if (Build.VERSION.SDK_INT >= 28) {
                        object = HandlerApi28.createAsync(looper);
                    } else {
                        Handler handler = null;
                        try {
                            // Below API 28 the async Handler constructor is hidden, so it is
                            // reached by reflection with async set to true.
                            Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                            handler = (Handler)constructor.newInstance(looper, null, true);
                            object = handler;
                        }
                        catch (NoSuchMethodException | InstantiationException | IllegalAccessException reflectionError) {
                            // Without that constructor, a plain synchronous Handler on the main
                            // looper is used instead.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", reflectionError);
                            object = new Handler(looper);
                        }
                        catch (InvocationTargetException invocationError) {
                            // The constructor's own exception is rethrown unwrapped when it is
                            // unchecked, and wrapped in a RuntimeException otherwise.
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
        } else {
            this.target = new ActivityTransitions();
            return;
        }
    }

    public TargetAdapter(AudioAttrs audioAttrs) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(audioAttrs.contentType).setFlags(audioAttrs.flags).setUsage(audioAttrs.usage);
        // Capture policy applies from API 29 and spatialization behaviour from API 32; on older
        // releases those fields of audioAttrs are ignored.
        int n = Util.SDK_INT;
        if (n >= 29) {
            Api29.setAllowedCapturePolicy(builder, audioAttrs.allowedCapturePolicy);
        }
        if (n >= 32) {
            Api32.setSpatializationBehavior(builder, audioAttrs.spatializationBehavior);
        }
        this.target = builder.build();
    }
    public TargetAdapter(Context context, GestureListener gestureListener) {
        // A null Handler makes GestureDetector use the calling thread's Looper, so this must be
        // constructed on a thread that has one.
        this.target = new GestureDetector(context, gestureListener, null);
    }
}
