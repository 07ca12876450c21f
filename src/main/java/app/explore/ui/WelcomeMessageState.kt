package app.explore.ui

import app.repository.Store

/**
 * Data class to hold the state of whether a message is visible or hidden, and the store.
 *
 * @property isVisible boolean indicating if the welcome message is visible or not.
 * @property hasBeenClosed boolean indicating if the welcome message has been closed.
 * @property store the store.
 */
data class WelcomeMessageState(
    val isVisible: Boolean = false,
    val hasBeenClosed: Boolean = false,
    val store: Store? = null
)
