/*
 * Argument-free basket destination that ActivateStudentDiscountAdapter sends through the view
 * model.
 */
package app.basket.ui2

data object TeldaVex : BasketDestination()
