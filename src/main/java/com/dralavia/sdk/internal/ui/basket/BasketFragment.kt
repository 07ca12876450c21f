/*
 * Hosts the basket screen: onCreateView returns an empty ComposeView, and onViewCreated fills it
 * with BasketScreen, driven by the view model's uiStateFlow and basketStateFlow, with screen
 * callbacks that forward user actions to the view model. Destinations emitted on
 * viewModel.navigator become nav-graph actions, dialogs or app-level navigation events through
 * SlSessionState.eventHelper. onResume offers a pending claimed basket from SlSessionState. For a
 * from-store basket, onResume also starts an inventory check whose Job is kept in viewModel.scope,
 * and onPause and onResume cancel that Job so a stale check does not keep running.
 */
package com.dralavia.sdk.internal.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import app.analytics.AnalyticsReporter
import app.basket.ui2.BasketOutOfStock
import app.basket.ui2.BasketScreen
import app.basket.ui2.BasketScreenCallbacks
import app.basket.ui2.BasketToBasketClaimedAction
import app.basket.ui2.BasketToBasketProductDetailsAction
import app.basket.ui2.BasketToBasketTransferAction
import app.basket.ui2.BasketToMoreItemInfo
import app.basket.ui2.BasketToOutOfStock
import app.basket.ui2.BasketViewModel
import app.basket.ui2.CheckoutDestination
import app.basket.ui2.ClaimedState
import app.basket.ui2.ContinueShoppingAdapter
import app.basket.ui2.ActivateStudentDiscountAdapter
import app.basket.ui2.DeleteBasketConfirmation
import app.basket.ui2.Explore
import app.basket.ui2.GenericErrorDialog
import app.basket.ui2.TeldaVex
import app.basket.ui2.Login
import app.basket.ui2.More
import app.basket.ui2.OnCheckoutButtonClicked
import app.basket.ui2.OnDeleteBasketClicked
import app.basket.ui2.OnItemClicked
import app.basket.ui2.OnMoreClicked
import app.basket.ui2.OnTransferAndPayButtonClicked
import app.basket.ui2.OnTransferButtonClicked
import app.basket.ui2.OnUserProfileClicked
import app.basket.ui2.ProductDetails
import app.basket.ui2.SelectStore
import app.basket.ui2.StorePickerAdapter
import app.basket.ui2.TransferAction
import app.basket.ui2.TransferAndPayAction
import app.basket.ui2.UserProfileAction
import app.config.Navigator
import app.config.SlSessionState
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import extensions.containsDestination
import app.ui.extensions.collectFlow
import app.navigation.navigateSafely
import app.navigation.Screen
import app.checkout.model.FulfillmentMethod
import app.theme.SlTheme
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.dralavia.sdk.ui.outOfStock.OutOfStock

class BasketFragment : Fragment() {

    /**
     * Obtained with viewModels(), so the instance is scoped to this fragment and outlives
     * configuration changes.
     */
    private val viewModel by viewModels<BasketViewModel>()

    /**
     * Both the generic error dialog and the delete confirmation below are shown through this
     * holder.
     */
    private val dialogQueue = SingleDialogHolder()

    /**
     * The view is returned empty. onViewCreated casts it back to ComposeView to set its content,
     * so both methods must keep using that type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext())

    override fun onPause() {
        super.onPause()

        // Stops any inventory check launched in onResume while the screen is not in the
        // foreground; the safe call skips this when no job has been stored yet.
        viewModel.scope?.cancel()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.logScreen(Screen.Basket)

        // A pending claimed basket is only shown when the current basket has items;
        // the pending claim is always cleared afterwards.
        SlSessionState.userDetails?.let { userDetails ->
            val hadItemsWhenSigningIn =
                viewModel.cartRepository.activeBasketFlow.value?.items?.isNotEmpty() ?: false
            // A missing basket or a null item list counts as empty: if activeBasketFlow holds
            // null, the flag is false and no ClaimedState is requested.
            if (hadItemsWhenSigningIn) {
                viewModel.navigateTo(ClaimedState(userDetails))
            }
            // Because the pending details are cleared here, a later onResume finds null and skips
            // this block, so a claim is offered at most once per sign-in.
            SlSessionState.userDetails = null
        }

        // Cancelled before a possible relaunch so the job from an earlier resume cannot run beside
        // the new one; for other shopping modes the cancelled Job simply stays in scope.
        viewModel.scope?.cancel()

        // Reads the current snapshot only, so a basket that becomes active after this point starts
        // no check until the next onResume.
        viewModel.basketStateFlow.value.activeBasket?.also { basket ->
            // A basket in "from store" mode starts a new job on the view model scope
            if (basket.shoppingMode == FulfillmentMethod.FromStore) {
                // The job runs on viewModelScope, which is not tied to the view lifecycle, so
                // stopping it depends on the explicit cancel calls in onPause and onResume.
                viewModel.scope = viewModel.viewModelScope.launch {
                    viewModel.checkInventory(
                        basket
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.basketStateFlow.value.activeBasket?.also { basket ->
            // The bundle level is read but not used
            basket.bundle?.level
        }


        // Each destination emitted by the view model maps to exactly one reaction: a nav action, a
        // dialog, or an app-level event.
        collectFlow(viewModel.navigator) { destination ->
            when (destination) {
                is CheckoutDestination -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.basketToCheckout)
                    )
                }


                is ClaimedState -> {
                    navigateSafely(
                        BasketToBasketClaimedAction(destination.claimedBasket)
                    )
                }

                is UserProfileAction -> {
                    // User profile and Explore go through the session's event helper rather than
                    // this fragment's nav controller.
                    SlSessionState.eventHelper.navigate(Navigator.Destination.UserProfileDestination)
                }

                is Login -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.basketToCheckoutResolver)
                    )
                }

                is TransferAction -> {
                    // Only this branch passes TransferType.Transfer; the transfer-and-pay case
                    // uses a separate dialog action instead.
                    navigateSafely(
                        BasketToBasketTransferAction(
                            type = TransferType.Transfer
                        )
                    )
                }

                is TransferAndPayAction -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.basketToShoppingBagDialog))
                }

                is SelectStore -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.basketToSelectStore)
                    )
                }

                is ProductDetails -> {
                    // Product and shopping mode are copied from the destination into the nav
                    // arguments for the details screen.
                    val productDetailsNavArgs = ProductDetailsNavArgs(
                        product = destination.product,
                        shoppingMode = destination.shoppingMode
                    )
                    navigateSafely(
                        BasketToBasketProductDetailsAction(productDetailsNavArgs)
                    )
                }

                is More -> {
                    navigateSafely(
                        BasketToMoreItemInfo(
                            basketItem = destination.item,
                            xForYInformation = destination.xForYInformation
                        )
                    )
                }

                is GenericErrorDialog -> {
                    // With both callbacks null, the error dialog offers no retry or cancel
                    // handling back into this screen.
                    dialogQueue.showDialog(
                        createFragmentErrorDialog(
                            onRetry = null,
                            onCancel = null
                        )
                    )
                }

                is DeleteBasketConfirmation -> {
                    val builder = AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                    builder.setMessage(R.string.sl_basket_clearBag_label)
                    // Yes first resets the view model state, then logs the delete event only if an
                    // active basket is still present when it is read.
                    builder.setPositiveButton(R.string.sl_general_yes_action) { _, _ ->
                        viewModel.resetState()
                        viewModel.basketStateFlow.value.activeBasket?.let { AnalyticsReporter.logEvent(app.navigation.ShopAction.BasketDelete(it)) }
                    }
                    builder.setNegativeButton(R.string.sl_general_cancel_action) { dialog, _ ->
                        dialog.dismiss()
                    }
                    dialogQueue.showDialog(builder.create())
                }

                is BasketOutOfStock -> {
                    // The annotation makes the no-op lambda serializable, so it can travel inside
                    // the OutOfStock argument; inCheckout is false because the user is in the
                    // basket.
                    val args = OutOfStock(
                        inCheckout = false,
                        @JvmSerializableLambda {}
                    )

                    navigateSafely(BasketToOutOfStock(args))
                }

                is TeldaVex -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.basketToTeldaVex)
                    )
                }

                is Explore -> {
                    SlSessionState.eventHelper.navigate(Navigator.Destination.ExploreDestination)
                }
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // collectAsState recomposes this block on every emission of either flow, and
                    // value gives the latest state.
                    val uiState = viewModel.uiStateFlow.collectAsState().value
                    val basketState = viewModel.basketStateFlow.collectAsState().value
                    // Computed from the nav controller on each recomposition and passed to the
                    // screen as utilityViewConfig.
                    val utilityViewConfig = findNavController().containsDestination(R.id.exploreFragment)

                    // Each callback adapter wraps the same view model, so screen actions update
                    // view model state or request a destination handled by the collector above.
                    BasketScreen(
                        uiState = uiState,
                        basketState = basketState,
                        utilityViewConfig = utilityViewConfig,
                        screenCallbacks = BasketScreenCallbacks(
                            onStorePickerClicked = StorePickerAdapter(viewModel),
                            onDeleteBasketClicked = OnDeleteBasketClicked(viewModel),
                            onUserProfileClicked = OnUserProfileClicked(viewModel),
                            onActivateStudentDiscountClicked = ActivateStudentDiscountAdapter(
                                viewModel
                            ),
                            onItemClicked = OnItemClicked(viewModel),
                            onCheckoutButtonClicked = OnCheckoutButtonClicked(viewModel),
                            onTransferButtonClicked = OnTransferButtonClicked(viewModel),
                            onTransferAndPayButtonClicked = OnTransferAndPayButtonClicked(viewModel),
                            onMoreClicked = OnMoreClicked(viewModel),
                            onContinueShoppingClicked = ContinueShoppingAdapter(viewModel)
                        )
                    )
                }
            }
        }
    }

}
