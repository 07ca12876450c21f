/*
 * A ViewCache that also observes a lifecycle; its onDestroy throws NullPointerException when the
 * owner is destroyed.
 */
package com.melsanor.apputils.appcompat.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentViewCache : ViewCache(), DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
