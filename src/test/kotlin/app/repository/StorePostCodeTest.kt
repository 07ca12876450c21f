/*
 * Runs two Robolectric tests against a backend stub, through one Retrofit client, API service and
 * all-stores cache per instance. repository(storeId) builds a StoreRepository2 over fake
 * DataStores, so the selected store comes from its argument. The first test queries the cache and
 * a PostCodeValidator directly. The second puts the repository behind
 * SlSessionState.repositoryProvider and drives MiveTroViewModel with view actions while pumping
 * the main looper, then checks the state, the navigation effect and the stored location.
 */
package app.repository

import android.app.Application
import testing.stubRetrofit
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.alneto.DeliveryOption
import app.compose.ComposeUtils
import app.config.Country
import app.config.Environment2
import app.config.SlSessionState
import app.di2.RepositoryLocator
import app.dralavia.api.DralaViaApiService
import app.storeconfig.AppConfig
import app.storeconfig.StoreSelection
import java.lang.reflect.Proxy
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mivetro.ApplyClickAction
import mivetro.CheckClick
import mivetro.CheckoutViewAction
import mivetro.MiveTroViewModel
import mivetro.NavigateBackEffect
import mivetro.PostCodeChange
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.BackendStub
import validation.PostCodeValidator

/** The store list maps the resell flag (absent = off); a postcode is checked for form, then for delivery by the selected store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorePostCodeTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own stub, and stop shuts
     * it down afterwards.
     */
    private val stub = BackendStub.start()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val retrofit = stubRetrofit(stub.slapiUrl)
    private val api = DralaViaApiService(ComposeUtils(), retrofit).apply { storeCodeProvider = { "SE0102" } }
    private val cache = StoreRepository2.AllStoresCache(1.hours, api, store(AppConfig.getDefaultInstance()))
    private fun repository(storeId: String) =
        StoreRepository2(api, app, CoroutineScope(Dispatchers.Default), store(StoreSelection.newBuilder().setStoreId(storeId).build()), cache)

    /**
     * The session's environment and country list are set while the instance is built, before any
     * test body touches the repositories.
     */
    init {
        SlSessionState.sessionHelper.environment = Environment2.PRODUCTION
        SlSessionState.sessionHelper.countries = listOf(Country.Sweden)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Fake DataStore: data emits the given value once, and updateData returns the transformed
     * value without keeping it, so later reads still see the original.
     */
    private fun <T> store(value: T) = object : DataStore<T> {
        override val data = flowOf(value)
        override suspend fun updateData(transform: suspend (t: T) -> T) = transform(value)
    }

    @Test
    fun resellFlagAndPostCodeCheck() = runBlocking {
        val stores = cache.getAllStores(true)
        assertTrue(stores.getValue("SE0101").resellEnabled)
        assertFalse(stores.getValue("SE0102").resellEnabled)
        // An empty store id is enough here, since the validator is only asked for the format check
        // and for availability through its repository.
        val validator = PostCodeValidator(repository(""))
        assertFalse(validator.isValidFormat("2112"))
        assertTrue(validator.isValidFormat("211 22"))
        assertTrue((validator.repository.postCodeAvailability("211 22") as Result.Success).value.deliveryAvailable)
        assertFalse((validator.repository.postCodeAvailability("99999") as Result.Success).value.deliveryAvailable)
    }

    @Test
    fun deliverablePostCodeIsAppliedAsTheStoresDelivery() {
        val repository = repository("SE0102")
        runBlocking { repository.waitForCurrentStore() }
        // The proxy's handler ignores the method and its arguments, so the view model receives
        // this repository from whichever locator getter it calls.
        SlSessionState.repositoryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryLocator::class.java)) { _, _, _ -> repository } as RepositoryLocator
        val viewModel = MiveTroViewModel(app)
        val effects = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.navigationDestinations.collect { effects += it } }
        // until idles the main looper up to 300 times, sleeping 10 ms between tries, so it gives
        // up after about three seconds. It never fails on its own, leaving that to the assertion
        // that follows.
        fun until(done: () -> Boolean) { repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) } }
        // until { true } returns after the first idle, so post only lets the main looper run the
        // work the action queued.
        fun post(action: CheckoutViewAction) { viewModel.postViewAction(action); until { true } }
        post(PostCodeChange("21"))
        post(CheckClick)
        until { !viewModel.currentState.value.hasError }
        assertEquals(null, viewModel.currentState.value.postalCode)
        post(PostCodeChange("211 22"))
        until { viewModel.currentState.value.hasError }
        post(CheckClick)
        // Comparing with true makes a null applyEnabled count as not yet enabled.
        until { viewModel.currentState.value.applyEnabled == true }
        assertEquals("SE0102", (viewModel.currentState.value.deliveryOption as DeliveryOption.Delivery).storeId)
        post(ApplyClickAction)
        until { effects.isNotEmpty() }
        assertEquals(listOf(NavigateBackEffect), effects)
        // Applying both emits exactly one NavigateBackEffect and writes the code into the
        // repository's selected store location.
        assertEquals("211 22", repository.getSelectedStoreLocation()?.postCode)
    }
}
