/*
 * Known payment method kinds plus Unknown; the empty companion allows companion extension
 * functions.
 */
package app.repository

enum class PaymentMethodType {
    BrariLix,
    Unknown;

    companion object
}
