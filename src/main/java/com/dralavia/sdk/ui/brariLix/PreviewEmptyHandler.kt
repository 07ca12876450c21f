/*
 * No-op action handler; invoking it with any action has no effect.
 */
package com.dralavia.sdk.ui.brariLix

internal class PreviewEmptyHandler : (DiscoverViewAction) -> Unit {
    override fun invoke(action: DiscoverViewAction) {}
}
