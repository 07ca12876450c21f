package session

import androidx.lifecycle.Lifecycle

/** The activity lifecycle and the state from which it counts as active, kept for the session. */
class LifecycleEmitter(val lifecycle: Lifecycle, val state: Lifecycle.State)
