package com.hm.dralavia.onboarding

import kotlinx.coroutines.flow.first

/**
 * Suspends until the persisted user token is read, then takes just that first value (null: no user yet).
 */
internal suspend fun StartViewModel.setInitialState(): String? =
    authRepository.persistedUserToken.first()
