/*
 * Callback that does nothing, for parameters needing a () -> Unit.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit // no-op
}
