/*
 * Declares one read-only property per repository, giving callers one place to reach the data layer
 * without knowing how each repository is built. The declared type, not the name, decides what each
 * property exposes: sessionRepository and catalogRepository are both DeveloperSettingsRepository,
 * storeRepository and addressRepository are both StoreRepository, and loyaltyRepository and
 * categoryRepository are both CategoryRepository.
 */
package app.di2

import app.repository.ApiRepository
import app.repository.ApiRepository2
import app.repository.ApiWrapperRepository
import app.repository.BasketRepository
import app.repository.CheckoutRepository
import app.repository.CategoryRepository
import app.repository.DeveloperSettingsRepository
import app.repository.InventoryRepository
import app.repository.LocationRepository
import app.repository.LocationRepository2
import app.repository.ScannerRepository
import app.repository.StoreApiClient
import app.repository.PaymentRepository
import app.repository.StoreRepository
import app.repository.StoreRepository2
import app.repository.UserRepository
import app.repository.WishlistRepository
import app.repository.WishlistRepository2

interface RepositoryLocator {
    val sessionRepository: DeveloperSettingsRepository
    /**
     * ApiRepository2 is the type UserTokenLoginUseCase takes for its transferDataToUser call.
     */
    val transferRepository: ApiRepository2
    val catalogRepository: DeveloperSettingsRepository
    val storeRepository: StoreRepository
    val apiRepository: ApiRepository
    val productRepository: LocationRepository2
    val orderRepository: ScannerRepository
    val paymentRepository: PaymentRepository
    val addressRepository: StoreRepository
    val notificationRepository: ApiWrapperRepository
    val settingsRepository: InventoryRepository
    val locationRepository: LocationRepository
    val basketRepository: BasketRepository
    val loyaltyRepository: CategoryRepository
    val userRepository: UserRepository
    val offerRepository: WishlistRepository2
    val deviceRepository: StoreRepository2
    val categoryRepository: CategoryRepository
    val wishlistRepository: WishlistRepository
    val checkoutRepository: StoreApiClient
}
