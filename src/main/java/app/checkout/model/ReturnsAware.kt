/*
 * Types implement hasReturns to report whether they have any returns.
 */
package app.checkout.model

interface ReturnsAware {
  fun hasReturns(): Boolean
}
