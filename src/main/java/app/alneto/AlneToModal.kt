/*
 * Renders a store choice panel from a ViewState flow: a header from StoreModalContent, two
 * side-by-side choices for pick-up and delivery, a body that depends on the current
 * DeliveryOption, and an apply button. The composable holds no state of its own. It recomposes on
 * each emission, and every user input reaches the caller as a StoreAction through helpers such as
 * OpenMapClick and PostCodeChange. The apply button is enabled from the same store flags and post
 * code result that the body displays.
 */
package app.alneto

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.preview.SlLabeledActionItem
import app.preview.showPickUpUnavailable
import app.preview.postcodeCheck
import app.common.applyTextCase
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.StateFlow
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton

@Composable
internal fun AlneToModal(
    state: StateFlow<ViewState>,
    onAction: (StoreAction) -> Unit
) {
    // The collected value shadows the parameter, so every read below uses the latest emitted
    // snapshot.
    val state by state.collectAsState()
    // The context is captured once and shared by the map click helper and by getStatusLabel, which
    // needs it to build the opening status text.
    val localContext = LocalContext.current

    // animateContentSize smooths the height change when the body switches between the pick-up,
    // delivery and prompt branches.
    Column(modifier = Modifier.fillMaxWidth().animateContentSize()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 18.dp, bottom = 12.dp, end = 16.dp)
        ) {
            // StoreModalContent gets this ConstraintLayout scope, and its result is invoked at
            // once, so the header is laid out inside this layout.
            StoreModalContent(this, onAction = onAction)()
        }

        // IntrinsicSize.Max together with fillMaxHeight on both items makes them as tall as the
        // taller one, so labels of different lengths keep equal heights.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
                .height(IntrinsicSize.Max)
        ) {
            // The highlight follows state.option.
            SlLabeledActionItem(
                text = stringResource(id = R.string.sl_alneToModal_pickUp_action),
                icon = painterResource(id = R.drawable.sl_ic_pick_up_medium),
                selected = state.option is DeliveryOption.PickUp,
                onClick = OpenMapClick(onAction, localContext),
                modifier = Modifier.weight(1f).fillMaxHeight()
            )
            Spacer(Modifier.width(16.dp))
            SlLabeledActionItem(
                text = stringResource(id = R.string.sl_alneToModal_delivery_action),
                icon = painterResource(id = R.drawable.sl_ic_delivery_medium),
                selected = state.option is DeliveryOption.Delivery,
                onClick = DeliveryClick(onAction),
                modifier = Modifier.weight(1f).fillMaxHeight()
            )
        }
        Spacer(Modifier.height(20.dp))

        // Local copies let the when branches and the loading state below work from one value of
        // option and store.
        val deliveryOption = state.option
        val selectedStore = state.selectedStore

        when (deliveryOption) {
            is DeliveryOption.PickUp -> {
                // If no store is selected, nothing is shown under pick-up.
                selectedStore?.let {
                    showPickUpUnavailable(
                        storeName = it.name,
                        storeAddress = it.region,
                        storeCity = it.todayOpeningResult.getStatusLabel(localContext),
                        isOpen = it.buyOnlinePickupInStoreEnabled
                    )
                }
            }

            is DeliveryOption.Delivery -> {
                selectedStore?.let {
                    // postCodeError inverts a nullable result. A null isPostCodeValid, meaning no
                    // verdict yet, stays null. A false value becomes true. showHint is on while
                    // the typed text does not yet have a valid format.
                    postcodeCheck(
                        storeName = it.name,
                        storeAddress = it.region,
                        storeHours = it.todayOpeningResult.getStatusLabel(localContext),
                        isAvailable = it.buyOnlineShipFromStoreEnabled,
                        postCode = state.postCodeText,
                        isChecking = state.postCodeIsLoading,
                        postCodeError = state.isPostCodeValid?.not(),
                        errorMessage = state.latestVerifiedPostCode?.cityArea,
                        showHint = !state.postCodeHasValidFormat,
                        onPostcodeChange = PostCodeChange(onAction),
                        onPostcodeCheckClick = UseLocationClick(onAction),
                        onTryAgain = ResetClick(onAction)
                    )
                }
            }

            else -> {
                // This branch covers Unspecified and any other option, and shows a prompt instead
                // of store details.
                Text(
                    text = 
                        stringResource(R.string.sl_alneToModal_message_text).applyTextCase(
                        SlLocals.typography.label
                    ),
                    style = SlLocals.typography.label,
                    modifier = Modifier.padding(horizontal = 40.dp)
                )
            }
        }
        // The apply button appears only after a choice has been made.
        if (state.option !is DeliveryOption.Unspecified) {
            Spacer(Modifier.height(16.dp))
            val applyText = stringResource(R.string.sl_general_apply_action)
            // Pick-up needs only the store's pick-up flag. Delivery needs the ship-from-store flag
            // and isPostCodeValid == true, so a null verdict keeps the button disabled. With a
            // null store, the comparison null == true is false, which gives Disabled.
            val loadingState = when (deliveryOption) {
                is DeliveryOption.PickUp -> {
                    if (selectedStore?.buyOnlinePickupInStoreEnabled == true) LoadingState.Enabled
                    else LoadingState.Disabled
                }
                is DeliveryOption.Delivery -> {
                    if (selectedStore?.buyOnlineShipFromStoreEnabled == true &&
                                                  state.isPostCodeValid == true){
                        LoadingState.Enabled
                    } else {
                        LoadingState.Disabled
                    }
                }
                else  -> LoadingState.Disabled
            }

            PrimaryButton(
                onClick = ConfirmClick(onAction),
                text = applyText,
                modifier = Modifier.padding(horizontal = 40.dp),
                state = loadingState,
                size = ButtonSize.Small,
            )
        }
        // This fixed bottom gap is kept under every branch, whether or not the button is shown.
        Spacer(Modifier.height(48.dp))
    }
}
