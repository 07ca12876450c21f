/*
 * Hosts the checkout screen as a Compose view and turns the view model's one-shot effects into
 * navigation, dialogs and the Adyen Drop-In payment flow. onViewCreated wires up four things: a
 * store id handed back through this destination's saved state, the claimed basket from nav args, a
 * back-press override, and one collector over viewModel.navigationDestinations whose branches
 * decide what appears on screen. A Payment effect builds card and Google Pay configurations and
 * starts Drop-In, whose result comes back through onActivityResult and is mapped onto the view
 * model's success or failure callbacks. The paymentStarted flag links these paths: it stops a
 * second Drop-In launch while one is open, and onStart reports the outcome as unknown if the flag
 * is still set. onStart also re-checks delivery verification, but only while checkout is the
 * current destination.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsReporter
import app.checkout.CheckoutFragmentArgs
import app.checkout.SelfCheckoutNotAvailableDialog as CheckoutNotAvailable
import app.checkout.CheckoutToOrderDetailsAction
import app.checkout.CheckoutToOutOfStockAction
import app.checkout.CheckoutToPaymentSuccess
import app.checkout.PermissionSettingsDialog as LocationPermissionDenied
import app.checkout.CheckoutLocationScanner as OpenLocationScanner
import app.checkout.ConfirmLocation as RequestLocationPermission
import app.checkout.TransferToStoreInAnotherCountryDialog as WrongCountry
import app.checkout.createPermissionSettingsDialog
import app.checkout.state.DeliveryState2 as DeliveryState
import app.config.Environment2 as AppEnvironment
import app.config.SlSessionState
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.openLegalLink
import app.navigation.navigateSafely
import app.ui.extensions.collectFlow
import app.navigation.ShopAction as AnalyticsEvent
import app.navigation.Screen
import app.repository.formatAddress
import app.theme.SlTheme
import permissions.hasPermission as isGranted
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResult
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.model.MerchantInfo
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.payment.provider.adyen.SlAdyenDropInService
import com.dralavia.sdk.ui.outOfStock.OutOfStock
import org.json.JSONObject
import returns.ReturnStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

/**
 * The screen's behaviour is driven by CheckoutViewModel's effect stream; this fragment only reacts
 * to effects and forwards results and user choices back to the view model.
 */
internal class CheckoutFragment : Fragment() {

    val viewModel: CheckoutViewModel by viewModels()
    private val navArgs: CheckoutFragmentArgs by navArgs()
    /**
     * Set to true when a Payment effect is handled and cleared in onActivityResult. It is a plain
     * field, so a recreated fragment starts with false.
     */
    private var paymentStarted = false
    /**
     * Requests location permissions for the RequestLocationPermission effect. Its callback does
     * nothing, so a grant only takes effect when onStart or a later effect checks isGranted.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

        }

    private val secondaryResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    /**
     * Every dialog in this file is shown through this holder except the one for RetryDialog, which
     * calls show() directly.
     */
    private val navigator = SingleDialogHolder()

    /**
     * Drop-In delivers its result here because startPayment is given this fragment. The flag is
     * cleared first, so a later Payment effect can launch again and onStart no longer reports an
     * unknown result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        paymentStarted = false
        val onSuccess = viewModel::onPaymentResultSuccess
        val onFailed = viewModel::onPaymentResultFailed
        val onError = viewModel::onPaymentResultFailed
        val result = DropIn.handleActivityResult(requestCode, resultCode, data)

        // The safe casts mean that any result that is neither Finished nor Error, including null,
        // falls through and is ignored.
        val finished = result as? DropInResult.Finished
        if (finished != null) {
            // Only the Authorized or Received status strings count as success; any other finished
            // status goes to onPaymentResultFailed.
            if (finished.result == ReturnStatus.Authorized.value || finished.result == ReturnStatus.Received.value) {
                onSuccess()
            } else {
                onFailed()
            }
            return
        }

        // A Drop-In error goes through onError, which points at the same onPaymentResultFailed as
        // a non-successful finish.
        val error = result as? DropInResult.Error
        if (error != null) {
            onError()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view has no content yet; onViewCreated casts it back to ComposeView and sets the
        // Compose tree.
        return ComposeView(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from Drop-In or from a pushed destination logs the
        // screen again.
        AnalyticsReporter.logScreen(Screen.Checkout)
    }

    override fun onStart() {
        super.onStart()
        val currentDestination = findNavController().currentDestination
        // Skips the delivery re-check when another destination, such as a dialog opened from
        // checkout, is current while this fragment is started.
        if (currentDestination?.id == R.id.checkoutFragment) {
            if (viewModel.shouldCheckActionStatus) {
                if (
                    viewModel.deliveryState.value !is DeliveryState.Verified
                ) {
                    // Blocks until the current store is known
                    val store = runBlocking { viewModel.getCurrentStore() }

                    // When getCurrentStore returns null, the Verified state below is still built,
                    // with an empty address instead of being skipped.
                    val currentStoreAddress = store?.let { it.formatAddress() } ?: ""
                    // With this session flag on, delivery is marked Verified straight away without
                    // any location check. Otherwise it moves forward only if fine location is
                    // already granted, and nothing is requested here.
                    if (SlSessionState.isVelnoRoEnabled()) {
                        viewModel.mutableDeliveryState.update { DeliveryState.Verified(currentStoreAddress) }
                    } else {
                        val appContext = viewModel.app.applicationContext
                        if (appContext.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            viewModel.onLocationPermissionGranted()
                        }
                    }
                }
            }
        }

        // A flag still set at this point means Drop-In was launched but no result has cleared it
        // yet. A configuration change is excluded because the activity is only being recreated.
        if (paymentStarted && !requireActivity().isChangingConfigurations) {
            viewModel.onPaymentResultUnknown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Another destination can hand back a store id by setting KEY_STORE_ID on this entry's
        // savedStateHandle. Null values are ignored, and the key is removed after use so the same
        // id is not applied twice.
        val backStackEntry = findNavController().getBackStackEntry(R.id.checkoutFragment)
        val liveData = backStackEntry.savedStateHandle.getLiveData<String>(KEY_STORE_ID)
        liveData.observe(viewLifecycleOwner) { storeId ->
            storeId?.let {
                viewModel.onStoreIdSelected(storeId)
                backStackEntry.savedStateHandle.remove<String>(KEY_STORE_ID)
            }
        }
        // Runs on every view creation, so the claimed basket from nav args is passed again after
        // the view is rebuilt.
        viewModel.onBasketClaimed(navArgs.claimedBasket)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    // A null checkout state or store counts as not disabled, so back simply pops.
                    // Only an explicit true routes to the cancel-checkout destination.
                    val storeTagsDisabled =
                        viewModel.checkoutState.value?.store?.storeTagsDisabled == true
                    if (storeTagsDisabled) {
                        navigateSafely(ActionOnlyNavDirections(R.id.checkoutToCancelCheckoutFragment))
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })


        // Each effect emitted on navigationDestinations is handled by one branch below. Effects
        // not listed fall into the empty else branch.
        collectFlow(viewModel.navigationDestinations) { effect ->
            when (effect) {
                CheckoutEffect.Back -> findNavController().navigateUp()
                is CheckoutEffect.OpenLink -> {
                    openLegalLink(requireActivity() as AppCompatActivity, effect.linkType, SlSessionState.sessionHelper.links)
                }

                LocationPermissionDenied -> {
                    // The delivery state is reset before the dialog appears. The dialog's action
                    // opens this app's system settings page, identified by a package URI built
                    // from the context's package name.
                    viewModel.resetDeliveryState()
                    navigator.showDialog(createPermissionSettingsDialog {
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().packageName, null)
                            )
                        )
                    })
                }

                is WrongCountry -> {
                    // The effect is reported back through the dismiss listener, so it fires
                    // whether the dialog closes through OK or any other way.
                    val onDismiss = { viewModel.onDialogDismissed(effect) }
                    AnalyticsReporter.logEvent(AnalyticsEvent.Retry, null)
                    AlertDialog.Builder(
                        requireContext(), R.style.SL_Widget_AlertDialog
                    ).apply {
                        setTitle(R.string.sl_checkout_wrongCountry_error_label)
                        setMessage(R.string.sl_checkout_wrongCountry_error_text)
                        setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                        setOnDismissListener { onDismiss() }
                    }.create().also {
                        navigator.showDialog(it)
                    }
                }

                is CheckoutNotAvailable -> {
                    // Follows the same pattern as WrongCountry, but the dialog has only a title
                    // and logs a different analytics event.
                    val onDismiss = { viewModel.onDialogDismissed(effect) }
                    AnalyticsReporter.logEvent(AnalyticsEvent.Dismiss, null)
                    AlertDialog.Builder(
                        requireContext(), R.style.SL_Widget_AlertDialog
                    ).apply {
                        setTitle(R.string.sl_checkout_notAvailable_error_label)
                        setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                        setOnDismissListener { onDismiss() }
                    }.create().also {
                        navigator.showDialog(it)
                    }
                }

                OpenLocationScanner -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.checkoutToCheckoutLocationScanner))
                }

                RequestLocationPermission -> {
                    AnalyticsReporter.logEvent(AnalyticsEvent.LocationPermission(false), null)
                    // Without fine location, both coarse and fine permissions are requested
                    // together. If fine location is granted but shouldCheckActionStatus is false,
                    // this branch does nothing beyond logging.
                    if (!requireContext().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        locationPermissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        )
                    } else if (viewModel.shouldCheckActionStatus) {
                        // An Unverified state with permission already granted is reset and sent
                        // back to the location scanner; any other state is treated as a fresh
                        // permission grant.
                        if (viewModel.deliveryState.value is DeliveryState.Unverified) {
                            viewModel.resetDeliveryState()
                            viewModel.navigateTo(OpenLocationScanner)
                        } else {
                            viewModel.onLocationPermissionGranted()
                        }
                    }
                }

                CheckoutEffect.BackAndClosePaymentProvider -> {
                    findNavController().navigateUp()
                    val activity = requireActivity()
                    val intent = activity.intent
                    // Assigning flags replaces whatever flags the intent carried. Relaunching the
                    // activity's own intent with CLEAR_TOP finishes activities above it in the
                    // task, such as an open payment screen, after checkout has already been
                    // popped.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                }

                CheckoutEffect.GenericErrorDialog -> {
                    navigator.showDialog(createFragmentErrorDialog(null, null))
                }

                is CheckoutEffect.OrderDetails -> {
                    navigateSafely(
                        CheckoutToOrderDetailsAction(effect.navArgs)
                    )
                }

                is CheckoutEffect.Payment -> {
                    // Ignores repeated Payment effects while a Drop-In session is open; the flag
                    // is set before anything below can throw.
                    if (!paymentStarted) {
                        paymentStarted = true
                        val basket = viewModel.checkoutState.value?.basket

                        if (basket != null) {
                            // The app name is used when the brand display name resource is empty.
                            val brandName =
                                getString(R.string.sl_brand_display_name).ifEmpty { getString(R.string.sl_app_name) }
                            // The discounted price's currency wins when one is present; otherwise
                            // the original price's currency is used.
                            val currency = (basket.discountPrice ?: basket.originalPrice).currency
                            val paymentMethods = effect.paymentMethods
                            val context = requireContext()
                            val notChangingConfigurations = !requireActivity().isChangingConfigurations
                            val config = SlSessionState.sessionHelper
                            // Because this when is used as an expression with no else, adding a
                            // value to AppEnvironment will fail to compile until it is mapped
                            // here.
                            val environment = when (config.environment) {
                                AppEnvironment.DEVELOPMENT -> Environment.TEST
                                AppEnvironment.PRODUCTION -> Environment.EUROPE
                            }
                            val amount = Amount()
                            amount.currency = currency
                            // Adyen amounts are in minor units, so 1250 in EUR means 12.50. toInt
                            // narrows the value, so it must fit in an Int.
                            amount.value = paymentMethods.amountInMinorUnits.toInt()
                            // Throws IllegalArgumentException when the session has no checkout
                            // token.
                            val clientKey = requireNotNull(SlSessionState.checkoutToken)
                            val cardConfiguration = CardConfiguration.Builder(context, clientKey)
                                .setEnvironment(environment)
                                .setShowStorePaymentField(viewModel.showStorePaymentField)
                                .build()
                            val merchantInfo = MerchantInfo()
                            merchantInfo.merchantName = brandName
                            val googlePayConfiguration = GooglePayConfiguration.Builder(context, clientKey)
                                .setEnvironment(environment)
                                .setBuilderMerchantInfo(merchantInfo)
                                .build()
                            // Recorded on the service class before Drop-In is built and started,
                            // so the service sees the activity state from the moment of launch.
                            SlAdyenDropInService.isNotChangingConfigurations = notChangingConfigurations
                            val dropInConfiguration =
                                DropInConfiguration.Builder(context, SlAdyenDropInService::class.java, clientKey)
                                    .setAmount(amount)
                                    .setEnvironment(environment)
                                    .addGooglePayConfiguration(googlePayConfiguration)
                                    .addCardConfiguration(cardConfiguration)
                                    .build()
                            // paymentMethods is a raw JSON string; JSONObject throws JSONException
                            // if it is malformed.
                            val paymentMethodsResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(
                                JSONObject(paymentMethods.paymentMethods)
                            )
                            // Passing the fragment routes the result back to this fragment's
                            // onActivityResult.
                            DropIn.startPayment(this, paymentMethodsResponse, dropInConfiguration)
                        }
                    }
                }

                is CheckoutEffect.PaymentSuccess -> {

                    // The success screen receives the view model's args unchanged.
                    val paymentSuccessNavArgs = effect.args
                    navigateSafely(
                        CheckoutToPaymentSuccess(paymentSuccessNavArgs)
                    )
                }

                CheckoutEffect.PaymentFailed -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.checkoutToPaymentFailed))
                }

                // Unlike BackAndClosePaymentProvider, this branch relaunches the activity first
                // and then navigates to the payment-failed screen instead of popping.
                CheckoutEffect.PaymentFailedAndClosePaymentProvider -> {
                    val activity = requireActivity()
                    val intent = activity.intent
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                    navigateSafely(ActionOnlyNavDirections(R.id.checkoutToPaymentFailed))
                }

                is CheckoutEffect.RetryDialog -> {
                    // This dialog is shown directly and has no cancel handler, so backing out
                    // closes it without retrying or navigating.
                    val retry = effect.onRetry
                    AlertDialog.Builder(
                        requireContext(), R.style.SL_Widget_AlertDialog
                    ).apply {
                        setTitle(R.string.sl_general_undefinedProblem_error_label)
                        setMessage(R.string.sl_general_undefinedProblem_error_text)
                        setPositiveButton(R.string.sl_general_retry_action) { _, _ -> retry() }
                    }.show()
                }

                is CheckoutEffect.RetryDialogWithCancel -> {
                    // The Cancel button and cancelling the dialog both leave checkout the same
                    // way.
                    val cancelListener = { findNavController().navigateUp() }
                    val retry = effect.onRetry
                    AlertDialog.Builder(
                        requireContext(), R.style.SL_Widget_AlertDialog
                    ).apply {
                        setTitle(R.string.sl_general_undefinedProblem_error_label)
                        setMessage(R.string.sl_general_undefinedProblem_error_text)
                        setPositiveButton(R.string.sl_general_retry_action) { _, _ -> retry() }
                        setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> cancelListener() }
                        setOnCancelListener { cancelListener() }
                    }.create().also {
                        navigator.showDialog(it)
                    }
                }

                // Offers only OK; closing the dialog leaves the user on checkout with no further
                // action.
                CheckoutEffect.StartPaymentFailedDialog ->
                    AlertDialog.Builder(
                        requireContext(), R.style.SL_Widget_AlertDialog
                    ).apply {
                        setTitle(R.string.sl_start_payment_failed_title)
                        setMessage(R.string.sl_start_payment_failed_message)
                        setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                    }.create().also {
                        navigator.showDialog(it)
                    }


                // Like StartPaymentFailedDialog, this is informational only and keeps the user on
                // checkout.
                CheckoutEffect.TransactionInProgressErrorDialog -> {
                    AlertDialog.Builder(
                        requireContext(), R.style.SL_Widget_AlertDialog
                    ).apply {
                        setTitle(R.string.sl_checkout_transactionInProgress_error_label)
                        setMessage(R.string.sl_checkout_transactionInProgress_error_text)
                        setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                    }.create().also {
                        navigator.showDialog(it)
                    }
                }

                is CheckoutEffect.BasketOutOfStock -> {
                    // The out-of-stock screen is given a callback that pops back from checkout's
                    // navigation controller.
                    val outOfStock = OutOfStock(true) { findNavController().navigateUp() }
                    navigateSafely(
                        CheckoutToOutOfStockAction(outOfStock)
                    )
                }

                // Shows the claimed-basket destination; nothing is reported back to the view model
                // here.
                CheckoutEffect.BasketClaimed -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.checkoutToClaimedFragment)
                    )
                }

                // Reaches the same cancel destination as the back press when store tags are
                // disabled.
                CheckoutEffect.Cancel -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.checkoutToCancelCheckoutFragment)
                    )
                }

                else -> {}
            }
        }

        (view as ComposeView).setContent {
            // The whole screen is wrapped in SlTheme so Compose content uses the SDK's styling.
            SlTheme {
                // The fragment itself is passed in, so the Compose surface can reach the fragment
                // and its viewModel.
                CheckoutSurface(this@CheckoutFragment)
            }
        }
    }

}

/**
 * This key must match the one used by the destination that hands a store id back to checkout.
 */
private const val KEY_STORE_ID = "storeId"
