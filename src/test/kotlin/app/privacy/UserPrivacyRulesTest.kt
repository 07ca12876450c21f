/*
 * Runs UserPrivacyViewModel against the stub backend. A fresh anonymous user is created, a
 * UserRepository is wired in through SlSessionState, and onTermsAcceptedByUser is called. The test
 * then waits for navigateBack and reads the user from the backend again to see whether the
 * acceptance was stored. The two cases differ only in whether the user was loaded into userState
 * first.
 */
package app.privacy

import android.app.Application
import testing.stubApi
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.FeatureFlags
import app.config.SlSessionState
import app.di2.RepositoryLocator
import app.repository.UserRepository
import app.store.settings.SettingsSerializer
import auth.MsalRepository
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.BackendStub

/** Accepting the terms closes the consent sheet only once the backend has stored the acceptance. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class UserPrivacyRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A new backend starts for each test instance and stops after each test.
     */
    private val stub = BackendStub.start()

    @After
    fun stop() = stub.stop()

    /** Accepts the terms as a new user (loaded or not); gives whether the sheet closes and the stored acceptance. */
    private fun accept(userLoaded: Boolean): Pair<Boolean, Boolean> {
        val api = stubApi(stub.slapiUrl)
        val token = runBlocking { api.createAnonymousUser() }
        api.userTokenProvider = { token }
        // The settings file is named after the token, so each run's user gets its own store.
        val users = UserRepository(api, DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "$token.pb") }, MsalRepository(app), FeatureFlags())
        if (userLoaded) users.userState.value = runBlocking { users.getUser(token) }
        // The proxy answers every RepositoryLocator call with users, so the view model gets this
        // repository whatever it asks for.
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, _, _ -> users } as RepositoryLocator
        val viewModel = UserPrivacyViewModel(app)
        viewModel.onTermsAcceptedByUser()
        // Idles the main looper up to 100 times, 10 ms apart, and stops early once navigateBack is
        // set; if that never happens, navigateBack stays false.
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (viewModel.state.value.navigateBack) break; Thread.sleep(10) }
        // The acceptance counts as stored when the user fetched from the backend has a
        // termsAcceptedDate.
        return viewModel.state.value.navigateBack to (runBlocking { users.getUser(token) }.termsAcceptedDate != null)
    }

    @Test
    fun acceptedTermsAreStoredAndCloseTheSheet() = assertEquals(true to true, accept(userLoaded = true))

    @Test
    fun withoutASignedInUserNothingIsSentAndTheSheetStays() = assertEquals(false to false, accept(userLoaded = false))
}
