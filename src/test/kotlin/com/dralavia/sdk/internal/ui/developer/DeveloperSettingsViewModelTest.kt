/*
 * Tests the developer settings view models against a real `DeveloperSettingsRepository` whose
 * DataStore writes `settings.pb` in the app's files directory. A proxy locator hands that one
 * repository out for every method. Actions are posted and the main looper drained, and navigation
 * events are collected by a coroutine on the main dispatcher. The file is then parsed as
 * `AppConfig` to see what a later start would read.
 */
package com.dralavia.sdk.internal.ui.developer

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.SlSessionState
import app.di2.RepositoryLocator
import app.repository.DeveloperSettingsRepository
import app.store.settings.DeveloperSettingsSerializer
import app.store.settings.toDeveloperSettings
import app.developersettings.StoreOverride
import app.storeconfig.AppConfig
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DeveloperSettingsViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val file = File(app.filesDir, "settings.pb")

    /**
     * At most 200 rounds of draining the main looper and sleeping 10 ms; it returns silently when
     * the time runs out.
     */
    private fun until(done: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Test
    fun appliedUrlAndFlagAreStoredAndRestartTheApp() {
        val repository = DeveloperSettingsRepository(DataStoreFactory.create(DeveloperSettingsSerializer) { file })
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, _, _ -> repository } as RepositoryLocator
        val viewModel = DeveloperSettingsViewModel(app)
        val events = mutableListOf<Any>()
        // The collector runs on the main looper, so events arrive only while `until` drains that
        // looper.
        CoroutineScope(Dispatchers.Main).launch { viewModel.navigationFlow.collect { events += it } }
        // `until { true }` drains the main looper once and returns, so each action is handled
        // before the next assertion.
        fun post(action: ViewAction) { viewModel.postViewAction(action); until { true } }

        post(ViewAction.Refresh)
        until { viewModel.currentState.settings != null }
        val loaded = viewModel.currentState.settings!!
        // A comma decimal is expected to leave the loaded distance unchanged and to ask for no
        // restart.
        post(ViewAction.FloatInputChanged("12,5"))
        assertEquals(loaded.distanceToStore, viewModel.currentState.settings!!.distanceToStore, 0f)
        assertTrue(!viewModel.currentState.requiresFullRestart)
        // Changing the backend URL and toggling a feature flag together must set
        // `requiresFullRestart`.
        post(ViewAction.UrlChanged("http://localhost:8080/"))
        post(ViewAction.FeatureFlagToggled(DeveloperSettingsViewModel.FeatureFlag.Wishlist))
        assertTrue(viewModel.currentState.requiresFullRestart)

        post(ViewAction.ApplyClicked)
        until { events.isNotEmpty() }
        // Applying is expected to emit exactly one event, the restart.
        assertEquals(listOf(DeveloperSettingsViewModel.ViewEvent.RestartApplication), events)
        // What the next start reads from the settings file.
        val stored = file.inputStream().use { AppConfig.parseFrom(it) }.toDeveloperSettings()
        assertEquals("http://localhost:8080/", stored.backendBaseUrl)
        // A single toggle stores the opposite of the loaded wishlist value.
        assertEquals(!loaded.wishlistEnabled, stored.wishlistEnabled)
    }

    @Test
    fun storeOverrideKeepsParsedPositionAndToggledOptions() {
        val repository = DeveloperSettingsRepository(DataStoreFactory.create(DeveloperSettingsSerializer) { file })
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, _, _ -> repository } as RepositoryLocator
        val viewModel = DeveloperSettingsStoreViewModel(app)
        val events = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.navigationFlow.collect { events += it } }
        // Seeds the screen state with a store directly, so no loading step is needed before
        // editing.
        viewModel.state.value = viewModel.state.value.copy(store = DeveloperSettingsStore("SE0101", "Drottninggatan", 59.3, 18.0, false, false))
        fun post(action: DeveloperSettingsStoreViewModel.DeveloperSettingsAction) { viewModel.postViewAction(action); until { true } }

        // A non-number is posted before a valid latitude; the stored 59.5 and the untouched 18.0
        // longitude are then checked.
        post(DeveloperSettingsStoreViewModel.DeveloperSettingsAction.LatitudeChanged("north"))
        post(DeveloperSettingsStoreViewModel.DeveloperSettingsAction.LatitudeChanged("59.5"))
        post(DeveloperSettingsStoreViewModel.DeveloperSettingsAction.BopisToggled)
        post(DeveloperSettingsStoreViewModel.DeveloperSettingsAction.ApplyClicked)
        until { events.isNotEmpty() }
        assertEquals(listOf(DeveloperSettingsStoreViewModel.DeveloperSettingsEffect.ApplySucceeded), events)
        val stored = file.inputStream().use { AppConfig.parseFrom(it) }.toDeveloperSettings()
        // Saving adds the `[CUSTOM]` prefix to the name, and the toggled BOPIS option is stored as
        // true.
        assertEquals(listOf(StoreOverride("SE0101", "[CUSTOM]Drottninggatan", 59.5, 18.0, true, false)), stored.storeOverrides)
    }
}
