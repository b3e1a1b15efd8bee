package app.adapter;

import androidx.lifecycle.o0_2;

public abstract class LifecycleHolder {
    /**
     * Static holders shared by every user of this class for the whole process.
     */
    public static final o0_2 sharedData = new o0_2();

    public static final o0_2 sharedState = new o0_2();

    public static final o0_2 sharedEvent = new o0_2();

    public static final o0_2 sharedSignal = new o0_2();

    public static final o0_2 sharedUpdate = new o0_2();

    public static final o0_2 sharedChange = new o0_2();
}
