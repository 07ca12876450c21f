/*
 * Attaching an instance to a Lifecycle makes the owner's move into created, started, stopped or
 * destroyed state end in a NullPointerException, because those four overrides throw, while pause
 * and resume keep DefaultLifecycleObserver's empty defaults.
 */
package com.melsanor.apputils.appcompat.mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Presenter lifecycle observer whose callbacks all throw.
 */
internal class LifecyclePresenterObserver<V, P> : DefaultLifecycleObserver {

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
