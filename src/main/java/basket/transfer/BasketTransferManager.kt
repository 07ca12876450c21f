package basket.transfer

import app.repository.BasketRepository
import app.repository.Result
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Polls until a basket transfer has completed.
 *
 * @property basketRepository The [BasketRepository] to use to fetch the active basket.
 */
internal class BasketTransferManager(
  private val basketRepository: BasketRepository,
) {
  private val pollIntervalMillis = TimeUnit.SECONDS.toMillis(3)

  /**
   * @return true if the active basket was fetched successfully and there is none left
   */
  suspend fun checkIfTransferIsCompleted(): Boolean {
    val result = basketRepository.fetchActiveBasket()
    // A failed fetch counts as not completed; only a successful fetch that returns no basket
    // counts as done.
    return result is Result.Success && result.value == null
  }

  /**
   * Polls every [pollIntervalMillis] until [checkIfTransferIsCompleted] reports completion.
   *
   * @return true once the transfer has completed.
   */
  suspend fun pollTransferCompleted(): Boolean {
    while (!checkIfTransferIsCompleted()) {
      // Waits 3000 ms between fetches; the loop has no limit, but delay is cancellable, so
      // cancelling the caller ends it.
      delay(pollIntervalMillis)
    }
    return true
  }
}
