/*
 * Keeps a FragmentViewBinding in step with the Fragment's view lifecycle. A null owner clears the
 * delegate's value. A non-null owner runs binder on the root view when viewId is NO_ID, and
 * otherwise on the child found by that id.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class FragmentViewBindingObserver<T : Any>(
    private val delegate: FragmentViewBinding<T>,
    private val binder: View.() -> T,
    private val viewId: Int,
    private val fragment: Fragment
) : Observer<Any?> {

    override fun onChanged(owner: Any?) {
        delegate.value = (owner as LifecycleOwner?)?.let {
            (
                if (viewId == View.NO_ID) {
                    fragment.requireView()
                } else {
                    // A missing id throws IllegalArgumentException with the id in hex, for example
                    // 255 shown as 0xff, plus the resource name, or "Unknown resource" when it
                    // cannot be resolved.
                    fragment.requireView().findViewById<View>(viewId)
                        ?: throw IllegalArgumentException(
                            "No view with id ${String.format(
                                "0x%s (%s)",
                                Integer.toHexString(viewId),
                                try {
                                    fragment.resources.getResourceName(viewId)
                                } catch (e: Resources.NotFoundException) {
                                    "Unknown resource"
                                }
                            )} was found in Fragment $fragment"
                        )
                }
                ).binder()
        }
    }
}
