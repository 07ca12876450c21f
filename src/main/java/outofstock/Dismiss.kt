package outofstock

/**
 * Posted by the OK button; the view model reacts in handleDismiss.
 */
object Dismiss : SlViewAction()
