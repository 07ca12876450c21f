package app.repository

import app.repository.UserDetailsMapper.toUserDetails

import androidx.datastore.core.DataStore
import app.analytics.Analytics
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
        Analytics.setUserProperty(NavigationTarget.ReplaceTarget(isStudent))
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

    Analytics.setUserProperty(NavigationTarget.PushTarget(isEnabled))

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
}
