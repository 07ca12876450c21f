package app.login

import android.app.Application
import app.viewmodel.DralaViaNavViewModel

class LoginViewModel(app: Application) : DralaViaNavViewModel<Any?>(app) {
    /**
     * The repository is created once on first access; lazy's default mode synchronizes that
     * creation.
     */
    val lazyRepository: Lazy<Any?> = kotlin.lazy { tracker.createRepository() }
}
