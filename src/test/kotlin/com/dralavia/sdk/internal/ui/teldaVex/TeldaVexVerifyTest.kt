/*
 * Checks that a signature sent to the student-discount verification succeeds for the first user
 * and is refused for a second one. Each call of verifyAsNewUser builds a new anonymous user, its
 * UserRepository and a view model. It then posts a Verify action, waits for the one navigation
 * effect, and returns that effect with the user's student flag.
 */
package com.dralavia.sdk.internal.ui.teldaVex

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
import app.teldavex.TeldaVexVerificationArgs
import auth.MsalRepository
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.BackendStub

/** The student-discount callback's signature is verified by the backend; one already in use is a conflict. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TeldaVexVerifyTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stub = BackendStub.start()

    @After
    fun stop() = stub.stop()

    private fun verifyAsNewUser(signature: String): Pair<Any, Boolean?> {
        val api = stubApi(stub.slapiUrl)
        val token = runBlocking { api.createAnonymousUser() }
        api.userTokenProvider = { token }
        // The settings file is named after the token, so each new user gets its own DataStore
        // file.
        val users = UserRepository(api, DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "$token.pb") }, MsalRepository(app), FeatureFlags())
        // Seeds userState with the fetched user, so that its isStudent can be read after
        // verifying.
        users.userState.value = runBlocking { users.getUser(token) }
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, _, _ -> users } as RepositoryLocator
        val viewModel = TeldaVexViewModel(app)
        val effects = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.navigationDestinations.collect { effects += it } }
        viewModel.postViewAction(TeldaVexAction.Verify(TeldaVexVerificationArgs("tv1", null, signature)))
        // The return inside repeat leaves verifyAsNewUser at once, and single throws if more than
        // one effect arrived; the wait gives up after 300 rounds of about 10 ms.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (effects.isNotEmpty()) return effects.single() to users.userState.value?.isStudent; Thread.sleep(10) }
        // On timeout it returns a pair that no expected effect can equal, so the assertion fails
        // and shows it.
        return "none" to null
    }

    @Test
    fun signatureVerifiedOnceThenInUse() {
        assertEquals(TeldaVexEffect.Verified to true, verifyAsNewUser("sig-1"))
        // The signature is the same but the user is new, so the backend reports it as in use and
        // this user stays not a student.
        assertEquals(TeldaVexEffect.Conflict to false, verifyAsNewUser("sig-1"))
    }
}
