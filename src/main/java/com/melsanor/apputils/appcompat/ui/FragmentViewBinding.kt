/*
 * Property delegate for a value built from a Fragment's view: FragmentViewBindingObserver sets or
 * clears value each time viewLifecycleOwnerLiveData changes, and getValue reads it.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class FragmentViewBinding<T : Any>(
    fragment: Fragment,
    private val binder: View.() -> T,
    viewId: Int
) {
    internal var value: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever(
            FragmentViewBindingObserver(this, binder, viewId, fragment)
        )
    }

    /**
     * Reading after the view is destroyed throws, because the observer sets value to null when the
     * owner becomes null.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
        ?: throw IllegalStateException("The Fragment's view is destroyed")
}
