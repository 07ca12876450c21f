/*
 * Abstract lifecycle observer for View types whose onCreate is final and does nothing, so
 * subclasses cannot replace it.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

private abstract class ActivityFindViewProperty<T : View> : DefaultLifecycleObserver {

    final override fun onCreate(owner: LifecycleOwner) {
        // Nothing to do on create
    }
}
