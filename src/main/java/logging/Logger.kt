package logging

import timber.log.Timber

/**
 * The app's log; every line goes through Timber.
 */
object Logger {
    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String, cause: Throwable? = null) = Timber.e(cause, message)

    fun error(cause: Throwable) = Timber.e(cause)
}
