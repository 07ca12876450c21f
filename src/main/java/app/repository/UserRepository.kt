package app.repository

import app.repository.UserDetailsMapper.toUserDetails

import androidx.datastore.core.DataStore
import app.analytics.AnalyticsReporter
import app.config.FeatureFlags
import app.navigation.NavigationTarget
import app.storeconfig.ShopperProfile
import app.dralavia.api.DralaViaApiService
import auth.MsalRepository
import com.dralavia.sdk.internal.repository.UserAddress
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.slapi.model.SlapiUserAddress
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UserRepository(
  val api: DralaViaApiService,
  private val dataStore: DataStore<ShopperProfile>,
  msalRepository: MsalRepository,
  featureFlags: FeatureFlags,
) : ScopedRepository() {

  val userState: MutableStateFlow<UserDetails?> = MutableStateFlow(null)

  val isUserVerified: Flow<Boolean> = if (featureFlags.ssoLogin) {
    msalRepository.tokenFlow
  } else {
    userState.map { it?.isVerified ?: false }
  }

  /**
   * A read IOException yields the default profile, whose empty token maps to null.
   */
  val persistedUserToken: Flow<String?> =
    dataStore.data.catch { ex -> if (ex is IOException) emit(ShopperProfile.getDefaultInstance()) else throw ex }
      .map { it.userToken.ifEmpty { null } }
      .distinctUntilChanged()

  /**
   * Personal shopper mode as stored locally, only when the current user (if any) is capable of it
   */
  val velnoRoModeEnabled: Flow<Boolean> =
    dataStore.data.catch { ex -> if (ex is IOException) emit(ShopperProfile.getDefaultInstance()) else throw ex }
      .map {
        // The user's capability is read only when the stored profile emits, so a later change to
        // userState does not re-emit this flow. With no user loaded, the stored flag applies
        // unchanged.
        it.isVelnoRo && (userState.value?.isVelnoRoCapable() ?: true)
      }
      .distinctUntilChanged()

  init {
    // Only non-null users reach analytics, and only when the student flag changes.
    userState
      .filterNotNull()
      .map { it.isStudent }
      .distinctUntilChanged()
      .onEach { isStudent ->
        AnalyticsReporter.setUserProperty(NavigationTarget.ReplaceTarget(isStudent))
      }
      .launchIn(scope)
  }

  suspend fun resetUser() {
    // Only the token and personal shopper flag are cleared. Other stored fields stay.
    dataStore.updateData { it.toBuilder().clearUserToken().clearIsVelnoRo().build() }
    userState.value = null
  }

  /**
   * Saves the given token to local app storage, persisting it across app restarts.
   *
   * This will make the given token available for retrieval via [persistedUserToken].
   */
  suspend fun persistToken(token: String) {
    dataStore.updateData { it.toBuilder().setUserToken(token).build() }
  }

  suspend fun setVelnoRoModeEnabled(isEnabled: Boolean) {
    // Returns early when the value is unchanged, so no analytics property is set and no write is
    // made.
    if (isEnabled == velnoRoModeEnabled.firstOrNull()) return

    AnalyticsReporter.setUserProperty(NavigationTarget.PushTarget(isEnabled))

    dataStore.updateData { it.toBuilder().setIsVelnoRo(isEnabled).build() }
  }

  /**
   * Updates user with new parameters.
   * Will only attempt if a user is already logged in
   */
  suspend fun updateUser(
    email: String? = null,
    name: String? = null,
    isStudent: Boolean? = null,
    gender: String? = null,
    isVerified: Boolean? = null,
    address: UserAddress? = null,
    birthDate: String? = null,
  ): Result<UserDetails?>? {
    // Returns null rather than a Result when no user is loaded, so callers can tell "not
    // attempted" apart from a failed call.
    val currentUser = userState.value ?: return null
    return wrapApiCall {
      // Email and name fall back to the current user's values. The other fields are sent as null
      // when not given.
      api.updateUser(
        userId = currentUser.id,
        email = email ?: userState.value?.email,
        name = name ?: userState.value?.name,
        isStudent = isStudent,
        genderReference = gender,
        isVerified = isVerified,
        address = address?.let { SlapiUserAddress(it.name, it.addressLine1, it.addressLine2, it.postalCode, it.city, it.country, it.countryCode, it.stateCode) },
        birthDate = birthDate,
      )
        .toUserDetails()
        .also {
          userState.value = it
        }
    }
  }

  /**
   * Creates a token, then loads its user. If getUser throws, nothing is stored.
   */
  suspend fun createAnonymousUser(): String {
    return api.createAnonymousUser().let { token ->
      token to api.getUser(token).let {
        // The user state is set before the token is persisted.
        userState.value = it.toUserDetails()
        persistToken(token)
        token
      }
    }.first
  }

  suspend fun getUser(userToken: String): UserDetails = api.getUser(userToken).toUserDetails()

  /**
   * The token and state change only after fetch and mapping succeed. On failure both stay
   * unchanged.
   */
  suspend fun loginWithToken(userId: String): UserDetails {
    val userDetailsDto = api.getUser(userId)
    val userDetails = userDetailsDto.toUserDetails()
    persistToken(userId)
    userState.value = userDetails
    return userDetails
  }

  /**
   * Saves the token before publishing userDetails, so observers never see details before their
   * token.
   */
  suspend fun verifyUser(userId: String): UserDetails {
    return (api.verifyUser(userId).let { it.toUserDetails() })
      .also { persistToken(it.userToken) }
      .also { userState.value = it }
  }

  /**
   * Fails when no token is persisted. Otherwise it returns the new token, already persisted.
   */
  suspend fun ssoLogin(): Result<String> = wrapApiCall {
    // Reads the persisted user token and uses it to obtain new tokens
    val userToken = persistedUserToken.first() ?: throw Exception("User token is null")

    // Use that user token on the SSO endpoint; the response is persisted without validation.
    val ssoLogin = api.ssoLogin(userToken)
    persistToken(ssoLogin)
    ssoLogin
  }

  /**
   * Any response is discarded, so this returns Unit, and failures propagate to the caller.
   */
  suspend fun requestSignInLink(email: String) {
    api.requestSignInLink(email = email)
  }

  /**
   * Returns the api result as is, with no mapping.
   */
  suspend fun logout() = wrapApiCall { api.logoutUser().also { resetUser() } }

  suspend fun requestUserData() = wrapApiCall { api.requestUserData() }

  /**
   * The !! throws unless a user has already been loaded into userState.
   */
  suspend fun requestUserVerification(name: String?, email: String, termsAccepted: Boolean?) {
    api.requestUserVerification(
      userState.value!!.userToken,
      email,
      name,
      termsAccepted
    )
  }

  suspend fun deleteAccount() = api.deleteUser(userState.value!!.id)

  // PUT user with the student-verification signature (api.updateUser's fifth argument is sent as TeldaVexSignature).
  suspend fun verifyStudent(signature: String) = wrapApiCall {
    api.updateUser(userState.value!!.id, null, null, null, signature, null, null, null).toUserDetails().also { userState.value = it }
  }
}
