/*
 * Holds either a Success value or a Failure ApiError. onLeft and onRight run a block only for
 * their matching case and return the same Result, so calls can be chained.
 */
package app.repository

sealed class Result<T> {
    class Success<T>(val value: T) : Result<T>()
    class Failure<T>(val error: ApiError) : Result<T>()
}

inline fun <T> Result<T>.onLeft(block: (ApiError) -> Unit) = also { if (it is Result.Failure) block(it.error) }

inline fun <T> Result<T>.onRight(block: (T) -> Unit) = also { if (it is Result.Success) block(it.value) }
