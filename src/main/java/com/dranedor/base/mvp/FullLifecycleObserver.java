package com.dranedor.base.mvp;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Class that has lifecycle methods from {@link androidx.lifecycle.Lifecycle.Event}.
 * Use it with {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)} and
 * {@link androidx.lifecycle.Lifecycle#removeObserver(LifecycleObserver)}.
 */
@SuppressWarnings("unused")
public abstract class FullLifecycleObserver implements LifecycleObserver {

    /**
     * {@code onCreate} method with {@link LifecycleOwner} as its argument.
     * <p>
     * Call {@link LifecycleOwner#getLifecycle()}.
     * {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)}
     */
    public abstract void onCreate(LifecycleOwner owner);

    /**
     * {@code onStart} method with {@link LifecycleOwner} as its argument.
     * <p>
     * Call {@link LifecycleOwner#getLifecycle()}.
     * {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)}.
     */
    public void onStart(LifecycleOwner owner){}

    /**
     * {@code onResume} method with {@link LifecycleOwner} as its argument.
     * <p>
     * Call {@link LifecycleOwner#getLifecycle()}.
     * {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)}.
     */
    public void onResume(LifecycleOwner owner){}

    /**
     * {@code onPause} method with {@link LifecycleOwner} as its argument.
     * <p>
     * Call {@link LifecycleOwner#getLifecycle()}.
     * {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)}.
     */
    public void onPause(LifecycleOwner owner){}

    /**
     * {@code onStop} method with {@link LifecycleOwner} as its argument.
     * <p>
     * Call {@link LifecycleOwner#getLifecycle()}.
     * {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)}.
     */
    public void onStop(LifecycleOwner owner){}

    /**
     * {@code onDestroy} method with {@link LifecycleOwner} as its argument.
     * <p>
     * Call {@link LifecycleOwner#getLifecycle()}.
     * {@link androidx.lifecycle.Lifecycle#addObserver(LifecycleObserver)}.
     */
    public void onDestroy(LifecycleOwner owner){}

}
