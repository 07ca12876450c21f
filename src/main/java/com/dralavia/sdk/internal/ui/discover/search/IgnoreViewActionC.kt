/*
 * Action handler that accepts any SearchAction and does nothing.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal object IgnoreViewActionC : (SearchAction) -> Unit {
    override fun invoke(p1: SearchAction) {
    }

}
