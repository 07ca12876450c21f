package app.dralavia

/**
 * Marker of the actions a screen posts to its view model.
 */
interface ViewAction
