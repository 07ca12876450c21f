/*
 * Holds the basket screen's state as two StateFlows, one for the top bar and one for the basket,
 * and both are kept current by collectors started in init. Changes to the selected store, store
 * verification, user and active basket are each applied as copy updates. The checkout button step
 * comes from resolveCheckoutTarget, which reads the selected store and the current user.
 * checkInventory and resetState are user actions run in viewModelScope: the first may navigate to
 * an out-of-stock or error destination, and the second hands the active basket to deleteBasket.
 */
package app.basket.ui2

import android.app.Application
import basket.BasketState as StockValidationResult
import basket.ValidateStockQuantityUseCase
import app.config.CurrentStoreLookup
import app.config.SlSessionState
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import com.dralavia.sdk.internal.repository.data.Basket
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope

class BasketViewModel(
    app: Application,
) : DralaViaNavViewModel<BasketDestination>(app) {

    /**
     * Each repository is fetched from tracker on first access, so the collectors in init trigger
     * these lookups.
     */
    internal val cartRepository by lazy { tracker.basketRepository }
    private val userSession by lazy { tracker.userRepository }
    internal val settingsStore by lazy { tracker.deviceRepository }
    private val mainRepository by lazy { tracker.sessionRepository }
    private val inventoryClient by lazy { tracker.settingsRepository }
    /**
     * Called as a function in checkInventory with the basket to validate.
     */
    private val inventoryChecker by lazy {
        ValidateStockQuantityUseCase(inventoryClient)
    }

    /**
     * Both Checkout and CheckoutResolver map to the Payment step in the basket state, and None
     * maps to None.
     */
    enum class CheckoutTarget { Checkout, CheckoutResolver, None }
    enum class CheckoutStep   { Payment, None }

    private val _uiState = MutableStateFlow(
        BasketTopBarState()
    )
    val uiStateFlow: StateFlow<BasketTopBarState> = _uiState

    /**
     * isLoading stays true until the first basket emission sets it false; the three flags are read
     * once, at construction.
     */
    private val _basketState = MutableStateFlow(
        BasketState(
            isLoading = true,
            velnoRoEnabled = SlSessionState.isVelnoRoEnabled(),
            finalSaleEnabled = SlSessionState.sessionHelper.featureFlags.finalSale,
            progressBarEnabled = SlSessionState.sessionHelper.featureFlags.basketProgressBar
        )
    )
    val basketStateFlow: StateFlow<BasketState>  = _basketState

    var scope: Job? = Job()

    /**
     * Null means no user emission has been seen yet, so the first emission never triggers a basket
     * refetch.
     */
    var lastIsStudent: Boolean? = null

    init {
        val flags = SlSessionState.sessionHelper.featureFlags

        _uiState.update {
            it.copy(
                showStorePicker = flags.storePicker
            )
        }

        // showProfile is re-read on store changes, isStoreVerified on store and verification changes.
        collectFlow(settingsStore.selectedStore) { store ->
            _uiState.update {
                // A null store, or a store with storeTagsDisabled set, gives false even when the
                // profile flag is on.
                it.copy(
                    store = store,
                    showProfile = flags.profile && store?.run { !storeTagsDisabled } == true,
                    isStoreVerified = SlSessionState.analytics.isCurrentStoreVerified()
                )
            }
        }
        collectFlow(SlSessionState.analytics.verifiedStoreStatus) {
            _uiState.update {
                it.copy(
                    isStoreVerified = SlSessionState.analytics.isCurrentStoreVerified()
                )
            }

        }
        // Emits when either the user or the selected store changes; the store value is ignored and
        // read through CurrentStoreLookup instead.
        combine(
            userSession.userState,
            settingsStore.selectedStore
        ) { user, _ ->

            if (
                lastIsStudent != null &&
                user?.isStudent != lastIsStudent
            ) {
                // Refetches when the student flag differs from the last one seen, e.g. true then
                // false, or true then a null user.
                viewModelScope.launch {
                    cartRepository.fetchActiveBasket()
                }
            }
            val store = CurrentStoreLookup()
            val flags = SlSessionState.sessionHelper.featureFlags
            val main = SlSessionState.sessionHelper
            // Despite its name, this decides student discount visibility: all five conditions must
            // hold, so an enabled VelnoRo hides it.
            val showLoading =
                flags.studentDiscount &&
                        store?.hasStudentDiscount == true &&
                        user?.isVerified == true &&
                        !SlSessionState.isVelnoRoEnabled() &&
                        !store?.id.isNullOrEmpty()
            _basketState.update {
                it.copy(
                    userDetails = user,
                    showStudentDiscount = showLoading
                )
            }

            // Saved after the update so that the next emission compares against this value.
            lastIsStudent = user?.isStudent
        }.launchIn(viewModelScope)

        // A store change also recomputes the tax flag and checkout step for the same basket.
        combine(
            cartRepository.activeBasket,
            settingsStore.selectedStore
        ) { basket, _ ->

            viewModelScope.launch {
                // Runs in a launched coroutine because isTaxIncluded suspends.
                _basketState.update { current ->
                    val step = when (resolveCheckoutTarget()) {
                        CheckoutTarget.Checkout,
                        CheckoutTarget.CheckoutResolver -> CheckoutStep.Payment
                        CheckoutTarget.None -> CheckoutStep.None
                    }

                    current.copy(
                        activeBasket = basket,
                        isTaxIncludedInPrice = isTaxIncluded(basket),
                        checkoutButtonType = step,
                        isLoading = false
                    )
                }

                // Deletion is enabled only for a basket with at least one item; a null basket or
                // null items gives false.
                _uiState.update { current ->
                    current.copy(
                        deleteEnabled = basket?.items?.isNotEmpty() == true
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    // Falls back to the current state when no store is selected or the basket gives no answer.
    private suspend fun isTaxIncluded(basket: Basket?): Boolean {
        val store = settingsStore.selectedStore.firstOrNull()
        // With no store, or a null answer from the basket, the previous isTaxIncludedInPrice is
        // kept.
        return store?.let { basket?.isTaxIncluded(it) } ?: basketStateFlow.value.isTaxIncludedInPrice
    }

    fun resolveCheckoutTarget(): CheckoutTarget {
        val store = runBlocking { settingsStore.selectedStore.firstOrNull() }
        // A null store, a store without Adyen checkout, or an empty id gives None.
        val enabled = store?.hasAdyenCheckout() == true && !store?.id.isNullOrEmpty()

        if (!enabled) {
            return CheckoutTarget.None
        }

        val user = userSession.userState.value

        // A missing or unverified user gets CheckoutResolver only when both the profile and
        // loginAtCheckout flags are on; a verified user always gets Checkout.
        return if (user == null || !user.isVerified) {
            val flags = SlSessionState.sessionHelper.featureFlags
            if (flags.profile && flags.loginAtCheckout)
                CheckoutTarget.CheckoutResolver
            else CheckoutTarget.Checkout
        } else
            CheckoutTarget.Checkout
    }

    fun checkInventory(
        basket: Basket
    ) {
        viewModelScope.launch {
            val result = inventoryChecker(basket)

            // An Empty result does nothing, Loaded shows the returned out-of-stock items, Failed
            // shows a generic error, and any other result is ignored.
            if (result != StockValidationResult.Empty) {
                when (result) {
                    is StockValidationResult.Loaded -> {
                        navigateTo(BasketOutOfStock(result.items))
                    }

                    is StockValidationResult.Failed -> {
                        this@BasketViewModel.navigateTo(GenericErrorDialog)
                    }

                    else -> {}
                }
            }
        }
    }

    // Confirmed "clear bag": deletes the active basket.
    fun resetState() {
        // Does nothing when there is no active basket; uses the basket held at the time of the
        // call.
        basketStateFlow.value.activeBasket?.let { viewModelScope.launch { deleteBasket(it) } }
    }
}
