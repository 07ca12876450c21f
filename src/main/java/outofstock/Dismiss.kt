/*
 * Posted by the OK button; the view model then removes the listed items.
 */
package outofstock

import app.dralavia.ViewAction

object Dismiss : ViewAction
