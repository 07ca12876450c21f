/*
 * Ignores every SearchAction; the products preview passes it as its handler.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal object NoOpQueryHandler : (SearchAction) -> Unit {
    override fun invoke(action: SearchAction) {}
}
