/*
 * Binds a fixed string to a callback, giving a no-argument function that calls the callback with
 * it.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal class StringCallbackAction(
    private val callback: (String) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        callback(text)
    }
}
