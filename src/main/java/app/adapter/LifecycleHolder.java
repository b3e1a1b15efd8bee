/*
 * Six static, untyped MutableLiveData holders shared across the whole process, so any code can
 * post to or observe the same instances; the abstract class adds no logic.
 */
package app.adapter;

import androidx.lifecycle.MutableLiveData;

public abstract class LifecycleHolder {
    public static final MutableLiveData mediaList = new MutableLiveData();

    public static final MutableLiveData title = new MutableLiveData();

    public static final MutableLiveData subtitle = new MutableLiveData();

    public static final MutableLiveData timeItem = new MutableLiveData();

    public static final MutableLiveData position = new MutableLiveData();

    public static final MutableLiveData header = new MutableLiveData();
}
