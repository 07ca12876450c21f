/*
 * Combines fragment lifecycle callbacks with a lifecycle observer; onCreate and onDestroy are
 * final and throw NullPointerException, so subclasses cannot replace them, and a lifecycle it
 * observes fails on those events.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

private abstract class FragmentFindViewProperty<T : View> : FragmentManager.FragmentLifecycleCallbacks(), DefaultLifecycleObserver {

    final override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
