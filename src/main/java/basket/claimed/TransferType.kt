/*
 * Transfer always proceeds; only PayNow may route to checkout.
 */
package basket.claimed

internal enum class TransferType {
    Transfer,
    PayNow
}
