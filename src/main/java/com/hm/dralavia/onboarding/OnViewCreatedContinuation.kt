package com.hm.dralavia.onboarding

import app.config.SlSessionState

/**
 * logInUser runs on every path. The store is persisted only when the launch id resolves, and an
 * unknown id is silently ignored.
 */
internal suspend fun StartViewModel.onViewCreated() {
    val storeId = launchArgs.storeId
    if (storeId != null) {
        val storeData = storeRepository.getStoreById(storeId)
        if (storeData != null) {
            storeRepository.persistStore(storeData)
            // A store opened by its own link counts as verified when location verification is on.
            if (SlSessionState.sessionHelper.featureFlags.locationVerification) {
                SlSessionState.analytics.recordVerifiedStore(storeData)
            }
            logInUser()
        } else {
            logInUser()
        }
    } else {
        logInUser()
    }
}
