package com.dralavia.sdk.ui.explore.instant

/**
 * Callback that does nothing when invoked, used for the second preview menu item.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
