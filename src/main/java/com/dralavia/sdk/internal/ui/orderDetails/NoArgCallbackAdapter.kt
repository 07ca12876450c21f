/*
 * Wraps a no-argument callback in a function object whose invoke forwards straight to it.
 */
package com.dralavia.sdk.internal.ui.orderDetails

private class NoArgCallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
