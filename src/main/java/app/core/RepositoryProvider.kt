/*
 * Holds the app's repositories as constructor values and serves them through RepositoryLocator.
 * Eight locator members are constructor properties directly. The other locator members are getters
 * that return one of the held repositories under another name. Only paymentRepository creates an
 * object, a PaymentRepository over userRepository.api.
 */
package app.core

import app.di2.RepositoryLocator
import app.repository.ApiRepository
import app.repository.PaymentRepository
import app.repository.ApiRepository2
import app.repository.ApiWrapperRepository
import app.repository.BasketRepository
import app.repository.CategoryRepository
import app.repository.DeveloperSettingsRepository
import app.repository.ExploreBannersRepository
import app.repository.InventoryRepository
import app.repository.LocationRepository
import app.repository.LocationRepository2
import app.repository.ScannerRepository
import app.repository.StoreApiClient
import app.repository.StoreRepository
import app.repository.StoreRepository2
import app.repository.UserRepository
import app.repository.WishlistRepository
import app.repository.WishlistRepository2

/** The app's repositories, built once by AppComponent (id 0) in this order. */
class RepositoryProvider(
    override val apiRepository: ApiRepository,
    override val userRepository: UserRepository,
    override val basketRepository: BasketRepository,
    val exploreBannersRepository: ExploreBannersRepository,
    val scannerRepository: ScannerRepository,
    override val transferRepository: ApiRepository2,
    override val wishlistRepository: WishlistRepository,
    val storeRepository2: StoreRepository2,
    val apiWrapperRepository: ApiWrapperRepository,
    override val categoryRepository: CategoryRepository,
    val wishlistRepository2: WishlistRepository2,
    val storeApiClient: StoreApiClient,
    override val storeRepository: StoreRepository,
    override val locationRepository: LocationRepository,
    val locationRepository2: LocationRepository2,
    val developerSettingsRepository: DeveloperSettingsRepository,
    val inventoryRepository: InventoryRepository,
) : RepositoryLocator {
    // The locator's other names for the same repositories.
    override val sessionRepository get() = developerSettingsRepository
    /**
     * Returns the same developerSettingsRepository object as sessionRepository.
     */
    override val catalogRepository get() = developerSettingsRepository
    override val productRepository get() = locationRepository2
    override val orderRepository get() = scannerRepository
    /**
     * A new PaymentRepository is built on every read, so two reads give two separate instances
     * over the same userRepository.api.
     */
    override val paymentRepository get() = PaymentRepository(userRepository.api)
    /**
     * addressRepository is the object also exposed as storeRepository.
     */
    override val addressRepository get() = storeRepository
    override val notificationRepository get() = apiWrapperRepository
    override val settingsRepository get() = inventoryRepository
    /**
     * loyaltyRepository and categoryRepository are one and the same object.
     */
    override val loyaltyRepository get() = categoryRepository
    override val offerRepository get() = wishlistRepository2
    override val deviceRepository get() = storeRepository2
    /**
     * checkoutRepository is storeApiClient itself.
     */
    override val checkoutRepository get() = storeApiClient
}
