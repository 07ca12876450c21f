package app.repository

/**
 * Returns the stores from the owner's cache as a list, without their keys.
 */
internal class GetAllStoresContinuation(
    private val owner: StoreRepository,
    private val includeDisabled: Boolean,
) {
    suspend operator fun invoke(): List<Store> = owner.storesCache.getAllStores(includeDisabled).values.toList()
}
