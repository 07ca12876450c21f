/*
 * Groups the store, basket and user repositories so checkout code can receive them as one object.
 */
package checkout

import app.repository.BasketRepository
import app.repository.StoreRepository2
import app.repository.UserRepository

class CheckoutDependencies(
    val storeRepository: StoreRepository2,
    val basketRepository: BasketRepository,
    val userRepository: UserRepository,
)
