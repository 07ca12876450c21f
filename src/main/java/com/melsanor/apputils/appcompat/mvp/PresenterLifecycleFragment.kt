/*
 * Has the same four overrides as LifecyclePresenterObserver under a backticked name containing a
 * dollar sign; any Lifecycle it observes throws NullPointerException on create, start, stop or
 * destroy, while pause and resume stay empty.
 */
package com.melsanor.apputils.appcompat.mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Presenter lifecycle observer whose callbacks all throw.
 */
internal class `PresenterLifecycleFragment$LifecyclePresenterObserver`<V, P> : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onStart(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onStop(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
