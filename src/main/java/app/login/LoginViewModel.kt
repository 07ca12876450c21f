/*
 * Login view model whose user repository is taken from tracker on first access and then reused.
 */
package app.login

import android.app.Application
import app.basket2.ClearBasketEffectBase
import app.repository.UserRepository
import app.viewmodel.DralaViaNavViewModel

class LoginViewModel(app: Application) : DralaViaNavViewModel<ClearBasketEffectBase>(app) {
    val lazyRepository: Lazy<UserRepository> = kotlin.lazy { tracker.userRepository }
}
