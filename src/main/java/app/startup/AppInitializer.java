/*
 * Runs startup Initializer classes named in a metadata Bundle, through one shared instance per
 * process. discoverAndInitialize collects every key whose value equals the startup marker string
 * and names an Initializer class, then initializes each one. doInitialize builds an initializer,
 * first initializes its dependencies recursively, and caches what create returns, so each class's
 * create runs at most once per instance. A shared in-progress set catches dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.a0_2;

import com.bumptech.glide.d_2;

import gallery.photos.quickpic.album.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object LOCK = new Object();
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the shared instance holds no activity.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check under LOCK stops
        // two threads from both creating one. Contexts passed after the first call are ignored.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String string = this.appContext.getString(R.string.androidx_startup);
        // A null bundle does nothing.
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> keys = bundle.keySet().iterator();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Only metadata entries carrying the startup marker value name initializer classes
                    if (string.equals(bundle.getString(key, null))) {
                        // A key naming a class that cannot be found stops discovery with the
                        // wrapped ClassNotFoundException; found classes that are not Initializers
                        // are skipped.
                        Class cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                // Initialization starts only after all keys are scanned and follows HashSet order,
                // so the order among independent initializers is not fixed, though dependencies
                // still run first.
                Iterator iterator = this.discovered.iterator();

                while (iterator.hasNext()) {
                    doInitialize((Class) iterator.next(), initializing);
                }

            } catch (ClassNotFoundException e) {
                throw new a0_2(e);
            }
        }
    }

    /**
     * set holds the classes being initialized on the current call chain. Meeting one of them again
     * means a cycle, e.g. A depends on B and B on A: A is still in the set when B asks for it, so
     * this throws.
     */
    public final Object doInitialize(Class clazz, HashSet set) {
        boolean tracing = d_2.w();
        try {
            if (tracing) {
                Trace.beginSection(clazz.getSimpleName());
            }
            if (set.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }
            HashMap hashMap = this.initialized;
            Object result;
            // A cached result is returned without building the initializer again.
            if (!hashMap.containsKey(clazz)) {
                set.add(clazz);
                try {
                    // Each initializer needs a no-argument constructor; a failure here, in a
                    // dependency including a detected cycle, or in create is wrapped by the catch
                    // below.
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    Class cls = clazz;
                    List dependencies = initializer.dependencies();
                    // Dependencies are initialized before the initializer itself
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class<? extends Initializer> dependency = (Class) iterator.next();
                            if (!hashMap.containsKey(dependency)) {
                                doInitialize(dependency, set);
                            }
                        }
                    }
                    result = initializer.create(this.appContext);
                    // The class leaves the in-progress set only after create succeeds, and only
                    // then is its result cached.
                    set.remove(cls);
                    hashMap.put(cls, result);
                } catch (Throwable throwable) {
                    throw new a0_2(throwable);
                }
            } else {
                result = hashMap.get(clazz);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }

}
