package com.hm.dralavia.onboarding

import kotlinx.coroutines.flow.first

/**
 * Suspends until authState emits, then takes just that first value.
 */
internal suspend fun StartViewModel.setInitialState(): String =
    authRepository.authState.first()
