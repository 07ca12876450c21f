/*
 * Lists the checkout screen's user inputs as nested subclasses of an abstract ViewAction base.
 * Plain taps are data objects. Inputs that carry a value, such as a checkbox state, a link type or
 * a delivery choice, are data classes.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.model.FulfillmentType
import app.config.ContentType
import app.dralavia.ViewAction

/**
 * Open to the form events of app.checkout, which extend it as CheckoutEvent.
 */
internal abstract class CheckoutViewAction : ViewAction {
  data object ConfirmStoreLocation : CheckoutViewAction()
  data object ContinueLocation     : CheckoutViewAction()
  data object RemoveShoppingBag    : CheckoutViewAction()
  data object AddShoppingBag       : CheckoutViewAction()
  data object ContinueToPayment    : CheckoutViewAction()
  data object CancelClicked        : CheckoutViewAction()

  data object CloseClicked         : CheckoutViewAction()
  data class LinkClicked(val linkType: ContentType) : CheckoutViewAction()
  data class TermsAndPrivacyCheckBox(val checked: Boolean) : CheckoutViewAction()
  data object ShowOrderDetails     : CheckoutViewAction()

  data class IngridDeliveryAddressChanged(val validated: Boolean) : CheckoutViewAction()
  data object IngridDeliveryOptionChanged : CheckoutViewAction()
  data class DeliveryOptionChanged(val option: FulfillmentType) : CheckoutViewAction()
}

/**
 * CheckoutEvent is the same type under a second name, so a when branch written against either name
 * matches the same instances.
 */
internal typealias CheckoutEvent = CheckoutViewAction
