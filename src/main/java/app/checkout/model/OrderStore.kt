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
        val storeLabel = listOfNotNull(storeName, storeAddress?.city).joinToString(", ")
        return storeLabel
    }
}
