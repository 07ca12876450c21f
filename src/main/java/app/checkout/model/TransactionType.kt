/*
 * Marks a transaction as either a purchase or a return.
 */
package app.checkout.model

enum class TransactionType {
    Purchase, Return
}
