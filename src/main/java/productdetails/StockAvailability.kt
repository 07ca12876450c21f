/*
 * Models a product's stock as unknown, loading or counted, and answers availability per channel,
 * where null means there is no answer.
 */
package productdetails

interface StockAvailability {

    fun isAvailableFor(online: Boolean): Boolean?

    fun hasStock(): Boolean

    object UnknownStock : StockAvailability {

        override fun isAvailableFor(online: Boolean): Boolean? = null

        override fun hasStock(): Boolean = false
    }

    object LoadingStock : StockAvailability {

        override fun isAvailableFor(online: Boolean): Boolean? = null

        override fun hasStock(): Boolean = false
    }

    class StockQuantity(
        private val storeQuantity: Int?,
        private val onlineQuantity: Int?,
        private val mainStockType: StockSource = StockSource.Default,
    ) : StockAvailability {

        /**
         * Online checks read onlineQuantity only when Online is the main source; a null quantity
         * gives null, otherwise a positive count means available. E.g. store 0, online 3, Online
         * source: true for online, false for in-store.
         */
        override fun isAvailableFor(online: Boolean): Boolean? = when {
            online -> when (mainStockType) {
                StockSource.Online -> onlineQuantity
                else -> storeQuantity
            }
            else -> storeQuantity
        }?.let { it > 0 }

        override fun hasStock() = ((onlineQuantity ?: 0) > 0)
    }
}
