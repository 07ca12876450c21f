/*
 * Immutable screen state holding only the transfer type, which defaults to Transfer.
 */
package basket.claimed

internal data class BasketClaimedViewState(
    val transferType: TransferType = TransferType.Transfer
) {
    override fun toString(): String = "ViewState(transferType=$transferType)"
}
