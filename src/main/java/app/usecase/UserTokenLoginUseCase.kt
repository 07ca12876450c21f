/*
 * Logs a user in from a token, and first moves the current data to that user when the token
 * switches from an unverified user to a different, verified one.
 * loginUserFromLaunchArgTokenAndTransferData asks shouldTransferBasket, sends the active basket id
 * through transferRepository, then calls loginUserFromUserToken. getUser, loginWithToken and
 * transferDataToUser all run inside wrapApiCall, and only Result.Success values are read.
 */
package app.usecase

import app.navigation.ShopAction
import app.repository.ApiRepository2
import app.repository.BasketRepository
import app.repository.Result
import app.repository.UserRepository
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.UserDetails
import kotlinx.coroutines.flow.first

class UserTokenLoginUseCase(
    private val transferRepository: ApiRepository2,
    private val userRepository: UserRepository,
    private val basketRepository: BasketRepository,
) {

    suspend fun loginUserFromLaunchArgTokenAndTransferData(
        userToken: String,
    ): Result<UserDetails> {
        return if (shouldTransferBasket(userToken)) {
            // A failed basket fetch counts as no basket, so the transfer still runs with a null
            // basket id.
            val activeBasket = (basketRepository.fetchActiveBasket() as? Result.Success)?.value
            val transferBasketInfo =
                wrapApiCall { transferRepository.transferDataToUser(userToken, activeBasket?.id) }
            // This return leaves the whole function, so after a failed transfer the error is the
            // result and login never runs.
            if (transferBasketInfo is Result.Failure) {
                return Result.Failure(transferBasketInfo.error)
            }
            loginUserFromUserToken(userToken)
        } else {
            loginUserFromUserToken(userToken)
        }
    }

    suspend fun loginUserFromUserToken(userToken: String): Result<UserDetails> {
        return wrapApiCall { userRepository.loginWithToken(userToken) }.also { result ->
            if (result is Result.Success) {
                ShopAction.SetUserId(userId = result.value.id)
            }
        }
    }

    /**
     * True when the incoming token belongs to a different, verified user
     * while the persisted token belonged to an unverified one.
     */
    suspend fun shouldTransferBasket(
        newUserToken: String,
    ): Boolean {
        // first() reads the persisted token once; a null token leaves cachedUser null, so the
        // method returns false.
        val persistedUserToken = userRepository.persistedUserToken.first()
        val cachedUser =
            (persistedUserToken?.let { wrapApiCall { userRepository.getUser(it) } }
                as? Result.Success)?.value
        val incomingUser =
            (wrapApiCall { userRepository.getUser(newUserToken) } as? Result.Success)?.value

        // Example: cached user A is unverified and incoming user B is verified, so both flags are
        // true and the result is true. If either getUser call fails, that user is null and the
        // result is false.
        val userChanged = cachedUser?.id != incomingUser?.id
        val userTypeChangedToVerified = cachedUser != null &&
                !cachedUser.isVerified &&
                incomingUser != null &&
                incomingUser.isVerified

        return userChanged && userTypeChangedToVerified
    }
}
