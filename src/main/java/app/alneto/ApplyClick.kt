package app.alneto

/**
 * Handled by persisting the current delivery option, then navigating to Close.
 */
internal object ApplyClick : StoreAction()
