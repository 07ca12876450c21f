package app.alneto

/**
 * Sent by the delivery item; toggles the delivery option.
 */
internal object ApplyClick : StoreAction()
