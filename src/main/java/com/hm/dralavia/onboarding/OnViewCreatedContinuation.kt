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
            // The selector's own store is written only when the selector feature is on.
            if (SlSessionState.sessionHelper.storeSelector.isEnabled) {
                SlSessionState.storeSelectorDataStore.save(storeData)
            }
            logInUser()
        } else {
            logInUser()
        }
    } else {
        logInUser()
    }
}
