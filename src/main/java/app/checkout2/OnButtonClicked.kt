package app.checkout2

/**
 * Click actions of the checkout's buttons and of the add-to-bag stepper (add, then remove).
 */
typealias OnButtonClicked = () -> Unit

typealias OnSecondActionClicked = () -> Unit
