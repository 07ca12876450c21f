/*
 * Drives the purchase history view model against a stubbed backend, using a new anonymous user,
 * and checks three steps in order: the first load, the Back navigation event, and a reload after
 * the backend is stopped. A proxy locator hands the view model its payment repository. A coroutine
 * on the main dispatcher collects navigation events into a list, and the local until helper pumps
 * the main looper so that state changes and collected events become visible.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.app.Application
import testing.stubApi
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.SlSessionState
import app.di2.RepositoryLocator
import app.repository.PaymentRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.BackendStub

/** An empty history loads as an empty list; Back leaves; a failed load shows the error state. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PurchaseHistoryViewModelTest {
    private val stub = BackendStub.start()

    @Test
    fun emptyHistoryBackAndFailedLoad() {
        val api = stubApi(stub.slapiUrl)
        val token = runBlocking { api.createAnonymousUser() }
        api.userTokenProvider = { token }
        val payments = PaymentRepository(api)
        // Every method call on the proxy returns the same PaymentRepository, whatever the call
        // asks for.
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, _, _ -> payments } as RepositoryLocator
        val viewModel = PurchaseHistoryViewModel(ApplicationProvider.getApplicationContext())
        val events = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.navigationDestinations.collect { events += it } }
        // Polls up to 300 times, idling the main looper and sleeping 10 ms between tries, so it
        // waits about 3 s at most; on timeout it returns quietly and leaves the failure to the
        // assertion after it.
        fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }

        viewModel.updateLoading(false)
        until { viewModel.state.value is PurchaseHistoryState.Orders }
        assertEquals(PurchaseHistoryState.Orders(), viewModel.state.value)
        viewModel.postViewAction(PurchaseHistoryAction2.Back)
        until { events.isNotEmpty() }
        assertEquals(listOf(PurchaseHistoryNavEvent.BackEvent), events)
        // Stopping the backend here is what makes the Retry below fail and end in Error.
        stub.stop()
        viewModel.postViewAction(PurchaseHistoryAction2.Retry)
        until { viewModel.state.value == PurchaseHistoryState.Error }
        assertEquals(PurchaseHistoryState.Error, viewModel.state.value)
    }
}
