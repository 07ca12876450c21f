/*
 * Actions from the post code screen: code edits, check and retry.
 */
package mivetro

import app.dralavia.ViewAction

sealed class CheckoutViewAction : ViewAction

data class PostCodeChange(val postCode: String) : CheckoutViewAction()

object CheckClick : CheckoutViewAction()

object TryAgainClick : CheckoutViewAction()
