package app.store

import app.repository.ApiError

/**
 * Failure carries the ApiError. Success is a single shared instance with no data.
 */
sealed interface StoreLookupOutcome {
  class Failure(
    val error: ApiError
  ): StoreLookupOutcome

  object Success: StoreLookupOutcome
}
