package app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import app.checkout.model.PostalCode
import app.dralavia.api.DralaViaApiService
import app.config.Country
import app.config.Environment2
import app.config.SlSessionState
import app.developersettings.DeveloperSettings
import logging.Logger
import app.alneto.DeliveryOption
import app.store.settings.StoreIdSaveBlock
import app.store.settings.toDeveloperSettings
import app.storeconfig.AppConfig
import app.storeconfig.StoreSelection
import com.dralavia.slapi.model.SlapiStore
import java.io.IOException
import java.util.TimeZone
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A repository responsible for fetching, storing, and monitoring the currently selected store.
 *
 * @param api The app's [StoresApiService] for fetching full store details.
 * @param context An Android [Context].
 * @param coroutineScope A [CoroutineScope] to monitor the current store with.
 * @param dataStore A [DataStore] for [StoreSelection]s to persist the current store.
 * @param storesCache A [StoresCache] for retrieving store details.
 */
class StoreRepository2(
    val api: DralaViaApiService,
    private val context: Context,
    coroutineScope: CoroutineScope,
    private val dataStore: DataStore<StoreSelection>,
    internal val storesCache: StoresCache,
) : ScopedRepository() {

    /**
     * NoStoreProvider means the persisted selection has not been read yet. NullStoreProvider means
     * it was read and no store was found. waitForCurrentStore relies on this difference, so never
     * set NoStoreProvider again after the first read.
     */
    private val storeState = MutableStateFlow<StoreProvider>(StoreProvider.NoStoreProvider)
    val storeStateFlow: StateFlow<StoreProvider> = storeState.asStateFlow()

    /**
     * This emits only when the store ID changes, so updates from onStateChanged that keep the same
     * store are not re-emitted here.
     */
    val selectedStore: Flow<StoreRecord?> =
        storeState.map { it.store() }.distinctUntilChangedBy { it?.id }

    init {
        coroutineScope.launch {
            dataStore.data
                .catch {
                    Logger.error(it)
                    // On a read failure the default selection, which has an empty storeId, is
                    // emitted so the state still leaves NoStoreProvider and waitForCurrentStore
                    // does not suspend forever. Any other error is rethrown and ends this
                    // collection.
                    if (it is IOException) {
                        emit(StoreSelection.getDefaultInstance())
                    } else {
                        throw it
                    }
                }
                .collect { selection ->
                    val store = selection.storeId
                        .takeIf { storeId -> storeId.isNotEmpty() }
                        ?.let { storeId -> storesCache.getStore(storeId) }
                    // An empty storeId or an ID missing from the cache both produce
                    // NullStoreProvider.
                    storeState.value = store
                        ?.let(StoreProvider::FixedStoreProvider)
                        ?: StoreProvider.NullStoreProvider
                }
        }
    }

    /**
     * This is started eagerly with null, so it holds null until storeState first yields a store
     * that offers ship from store.
     */
    val selectionJob = storeStateFlow.map { storeProvider ->
        val store = storeProvider.store()
        when {
            store == null || !store.shipFromStoreAvailable -> null
            else -> {
                val omsChoice = store.omsChoice
                when (omsChoice) {
                    is PostCodeSource.Bopis -> DeliveryOption.PickUp(
                        store.id,
                        store.name,
                        store.todayOpeningResult.getStatusLabel(context),
                        omsChoice.latestVerifiedPostCode,
                    )
                    is PostCodeSource.Boss -> DeliveryOption.Delivery(
                        postCode = omsChoice.postCode,
                        storeId = store.id,
                        storeName = store.name,
                        region = store.region,
                    )
                    // With no omsChoice yet, the store's address and both fulfilment flags are
                    // passed on so either option can be offered.
                    null -> DeliveryOption.Unspecified(
                        storeName = store.formatAddress(),
                        bopisEnabled = store.buyOnlinePickupInStoreEnabled,
                        bossEnabled = store.buyOnlineShipFromStoreEnabled,
                    )
                }
            }
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /** Fetches the [PostalCode] for the currently selected store. */
    fun getSelectedStoreLocation(): PostalCode? =
        storeState.value.store()?.omsChoice?.latestVerifiedPostCode

    /** Asks the API whether [postCode] is served from the selected store. */
    suspend fun postCodeAvailability(postCode: String): Result<PostalCode> =
        wrapApiCall { PostCodeAvailabilityCoroutine(this, postCode)() }

    /** Fetches a [StoreRecord] from storeCode. */
    suspend fun getStoreById(storeId: String): StoreRecord? =
        storesCache.getStore(storeId)

    /** Fetches a [StoreRecord] from storeCode as a [Result] object. */
    suspend fun getStoreAsResource(storeId: String): Result<StoreRecord> =
        when (val resource = wrapApiCall { storesCache.getAllStores(false) }) {
            is Result.Success -> {
                // A successful fetch that lacks the ID is reported as StoreNotFoundError, which is
                // separate from API failures passed through below.
                val store = resource.value[storeId]
                if (store == null) {
                    Logger.debug("No such storeId: $storeId")
                    val error = Exception("Could not find a store with storeId: $storeId")
                    Result.Failure(ApiError.StoreNotFound(error))
                } else {
                    Result.Success(store)
                }
            }
            is Result.Failure -> Result.Failure(resource.error)
        }

    /** @return `true` if there is a persisted [StoreSelection], `false` otherwise. */
    suspend fun hasPersistedStore(): Boolean =
        dataStore.data.firstOrNull()?.storeId.isNullOrEmpty().not()

    /**
     * @param storeId An ID for a Store
     * @return `true` if a store has been found with the given store Code, `false` otherwise
     */
    suspend fun isValidStoreId(storeId: String) = getStoreById(storeId) != null

    /** @return `true` if the selected store is a valid one from the list of fetched stores. */
    suspend fun selectedStoreIsValid(): Boolean = waitForCurrentStore() != null

    /**
     * Updates the store state according to the given state
     *
     * @param state One of [DeliveryOption] subclass
     */
    fun onStateChanged(state: DeliveryOption) = when (state) {
        is DeliveryOption.PickUp -> storeState.update(CartStateClearer)
        is DeliveryOption.Delivery ->
            storeState.update(ClearStateFunction(source = state.postCode))
        else ->
            storeState.update(ResetStateTransform)
    }

    // The checkout's names: pick-up drops the post code address, ship-from-store keeps the checked one.
    fun clearPostCodeAddress() = storeState.update(CartStateClearer)
    fun setPostCodeAddress(address: PostalCode) = storeState.update(ClearStateFunction(address))
    fun postCodeAddress() = getSelectedStoreLocation()

    /** Persists the given [[store]] to the local [DataStore]. */
    suspend fun persistStore(store: StoreRecord) {
        // This only writes the ID. The collector in init then reads it back, looks it up in
        // storesCache and updates storeState.
        dataStore.updateData { StoreIdSaveBlock(store.id, it) }
    }

    /** Suspends the coroutine, waiting for the currently selected store to load. */
    suspend fun waitForCurrentStore(): StoreRecord? =
        storeState.first { it !is StoreProvider.NoStoreProvider }.store()

    /** A cache of all supported stores. */
    interface StoresCache {
        /** @return The list of all supported [StoreRecord]s for this session. */
        suspend fun getAllStores(forceRefresh: Boolean): Map<String, StoreRecord>

        /** @return The requested [StoreRecord] by store if a store with matching storeCode exists */
        suspend fun getStore(storeCode: String): StoreRecord?
    }

    /**
     * A [StoresCache] which fetches and caches stores once, with the ability to
     * refresh once the given [cacheDuration] has elapsed since the latest fetch.
     */
    class AllStoresCache(
        private val cacheDuration: Duration,
        private val api: DralaViaApiService,
        private val dataStore: DataStore<AppConfig>,
    ) : StoresCache {

        /**
         * Null means no successful fetch has happened yet.
         */
        private var allStores: Map<String, StoreRecord>? = null

        private var lastFetchTime = 0L

        /**
         * Any failure inside getAllStores is turned into null here, so callers cannot tell a fetch
         * error from an unknown storeCode. Use getStoreAsResource when that difference matters.
         */
        override suspend fun getStore(storeCode: String): StoreRecord? {
            val resource = wrapApiCall {
                getAllStores(false)
            } as? Result.Success
            return resource?.value?.get(storeCode).also {
                if (it == null) Logger.debug("No such storeCode: $storeCode")
            }
        }

        /**
         * @return The map of all supported [StoreRecord]s keyed by store.
         * If [forceRefresh] is `true`, or enough time has elapsed since the latest fetch,
         * this refetches then returns the map, otherwise it's returned instantly from cache.
         */
        override suspend fun getAllStores(forceRefresh: Boolean): Map<String, StoreRecord> {
            when {
                forceRefresh -> allStores = fetchAndCacheStores()
                allStores == null -> allStores = fetchAndCacheStores()
                // A stale cache is refreshed inside wrapApiCall, so a failed refresh keeps serving
                // the old map and leaves lastFetchTime unchanged, meaning the next call retries. A
                // forced refresh or a first load is not wrapped, so its failure reaches the
                // caller. For example, with a 5 minute cacheDuration and a last fetch 6 minutes
                // ago, this refetches.
                System.currentTimeMillis() - lastFetchTime > cacheDuration.inWholeMilliseconds ->
                    wrapApiCall { allStores = fetchAndCacheStores() }
            }
            return allStores.orEmpty().let {
                // Overrides are merged on every read and never stored in allStores, so edited
                // overrides apply on the next call without a refetch.
                when (developerSettingsEnabled()) {
                    false -> it
                    true -> mergeDeveloperSettings(it)
                }
            }
        }

        /** @return Whether [DeveloperSettings] should be/are enabled this session. */
        private suspend fun developerSettingsEnabled(): Boolean {
            // Outside DEVELOPMENT, developer settings are never applied, whatever is persisted.
            if (SlSessionState.sessionHelper.environment != Environment2.DEVELOPMENT) return false
            return getDeveloperSettings()?.developerSettingsEnabled ?: false
        }

        /** Fetches all stores from the API, then transforms [SlapiStore]s to [StoreRecord]s. */
        private suspend fun fetchAndCacheStores(): Map<String, StoreRecord> =
            api.getStoresForCountries(
                countryCodes = SlSessionState.sessionHelper.countries.map(Country::countryCode),
                isMXNCountry = true,
            ).map { slStore ->
                StoreRecord(
                    id = slStore.storeCode,
                    name = slStore.name,
                    brand = slStore.brand,
                    region = slStore.city,
                    country = slStore.country,
                    countryCode = slStore.countryCode,
                    timeZone = TimeZone.getTimeZone(slStore.ianaZoneId ?: "UTC"),
                    openingHour = slStore.openingHours.orEmpty(),
                    openingHourExceptions = slStore.openingHourExceptions.orEmpty(),
                    longitude = slStore.longitude,
                    latitude = slStore.latitude,
                    paymentProviderSettings = slStore.paymentProviderSettings,
                    alarmDeactivationStyle = AlarmDeactivationStyle.values()
                        .find { it.name == slStore.alarmDeactivationStyle },
                    buyOnlineShipFromStoreEnabled = slStore.buyOnlineShipFromStoreEnabled,
                    buyOnlinePickupInStoreEnabled = slStore.buyOnlinePickupInStoreEnabled,
                    storeTags = StoreTags(
                        cutOffTimes = slStore.storeTags?.cutOffTimes.orEmpty(),
                        cutOffTimeExceptions = slStore.storeTags?.cutOffTimeExceptions.orEmpty(),
                        scanningEnabled = slStore.storeTags?.scanningDisabled?.not() ?: true,
                    ),
                    hasStudentDiscount = slStore.hasStudentDiscount ?: false,
                    enabledStampCardTypes = slStore.enabledStampCardTypes?.map { type ->
                        when (type.lowercase()) {
                            "brarilix" -> PaymentMethodType.BrariLix
                            else -> PaymentMethodType.Unknown
                        }
                    }.orEmpty(),
                    deliveryProvider = slStore.deliveryProvider?.let {
                        // An unrecognised provider name is logged and becomes null so that one
                        // store does not fail the whole fetch.
                        try { FulfillmentSystem.valueOf(it) } catch (e: Exception) {
                            Logger.debug("Failed to get Delivery Provider \"$it\": ${e.message}")
                            null
                        }
                    },
                    resellEnabled = slStore.resellEnabled == true,
                )
            }.associateBy { it.id }
                .also { lastFetchTime = System.currentTimeMillis() }

        private suspend fun getDeveloperSettings(): DeveloperSettings? {
            var appConfig: AppConfig? = null
            // A read failure and a conversion failure are each logged and treated as no settings,
            // which disables developer settings.
            try {
                appConfig = dataStore.data.firstOrNull()
            } catch (e: Exception) {
                Logger.error(e)
            }
            return try {
                appConfig?.toDeveloperSettings()
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }

        private suspend fun mergeDeveloperSettings(
            map: Map<String, StoreRecord>,
        ): Map<String, StoreRecord> {
            val overrides =
                dataStore.data.firstOrNull()?.storeOverridesList?.toList().orEmpty()
            // Each record is replaced by the first override with a matching storeId. Overrides for
            // IDs not in the map are ignored.
            return map.mapValues { (_, record) ->
                overrides.find { it.storeId == record.id }?.let { override ->
                    record.copy(
                        name = override.storeName,
                        longitude = override.longitude,
                        latitude = override.latitude,
                        buyOnlineShipFromStoreEnabled = override.boss,
                        buyOnlinePickupInStoreEnabled = override.bopis,
                    )
                } ?: record
            }
        }
    }
}

/** Callers name this repository StoreRepository. */
typealias StoreRepository = StoreRepository2
