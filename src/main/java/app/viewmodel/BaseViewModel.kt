/*
 * Base AndroidViewModel that takes a repository provider from session state when constructed and
 * exposes it as tracker.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.config.SlSessionState

/**
 * Reusable ViewModel base
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    val tracker = SlSessionState.requireRepositoryProvider()

}
