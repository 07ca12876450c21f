package app.checkout.form

import app.cart.quantity.FormState

/**
 * The delivery address form is a FormState (fields, editable).
 */
internal typealias AddressForm = FormState
