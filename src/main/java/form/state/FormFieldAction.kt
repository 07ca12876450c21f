/*
 * Sealed set of form field actions, each one a ViewAction.
 */
package form.state

import app.dralavia.ViewAction

internal sealed interface FormFieldAction : ViewAction
