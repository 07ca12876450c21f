package app.repository

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class ScopedRepository {
    /**
     * Each repository instance gets its own scope, running on Dispatchers.Default.
     */
    val scope = CoroutineScope(Dispatchers.Default + AppUtils.createEmptyInstance())
}
