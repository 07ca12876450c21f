package app.core

import app.repository.ApiRepository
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
    val apiRepository: ApiRepository,
    val userRepository: UserRepository,
    val basketRepository: BasketRepository,
    val exploreBannersRepository: ExploreBannersRepository,
    val scannerRepository: ScannerRepository,
    val transferRepository: ApiRepository2,
    val wishlistRepository: WishlistRepository,
    val storeRepository2: StoreRepository2,
    val apiWrapperRepository: ApiWrapperRepository,
    val categoryRepository: CategoryRepository,
    val wishlistRepository2: WishlistRepository2,
    val storeApiClient: StoreApiClient,
    val storeRepository: StoreRepository,
    val locationRepository: LocationRepository,
    val locationRepository2: LocationRepository2,
    val developerSettingsRepository: DeveloperSettingsRepository,
    val inventoryRepository: InventoryRepository,
)
