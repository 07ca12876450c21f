/*
 * Gives each repository instance its own coroutine scope on Dispatchers.Default.
 */
package app.repository

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class ScopedRepository {
    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
}
