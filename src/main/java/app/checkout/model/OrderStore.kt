package app.checkout.model

/**
 * @property storeName Optional name of the store where the order is placed.
 * @property storeAddress Optional address of the store where the order is placed.
 */
data class OrderStore(
        val storeId: String,
        val storeName: String?,
        val storeAddress: OrderAddress?
) {
    /**
     * Returns label for the store, consisting of the store name and store city
     *
     * @return A string in format "[store name], [city]"
     */
    fun getStoreLabel(): String {
        // A null name or city is interpolated as the text "null", giving "null, null" when both
        // are missing.
        val storeLabel = "$storeName, ${storeAddress?.city}"
        return storeLabel
    }
}
