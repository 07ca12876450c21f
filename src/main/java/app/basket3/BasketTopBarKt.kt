/*
 * Draws the basket screen's top bar in one of two layouts chosen by showStorePicker: a bar with
 * store details or a plain app bar. Both take their title from velnoRoEnabled, add a delete button
 * when velnoRoVisible and a profile button when showProfile, then append the caller's content
 * after those actions. Clicks go to the BasketScreenCallbacks handlers; the noOp callbacks and
 * empty content defaults let previews call this with a state alone.
 */
package app.basket3

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.topbar.SlTopAppBar
import app.basket.ui.SlTopAppBarWithStoreDetails
import app.basket.ui2.BasketScreenCallbacks
import app.basket.ui2.BasketTopBarState
import app.theme.SlLocals
import com.hm.monki.monkispace.R

@Composable
fun basketTopBar(
    topBarState: BasketTopBarState,
    callbacks: BasketScreenCallbacks = BasketScreenCallbacks.noOp,
    content: @Composable () -> Unit = TopBarPreviews.emptyContent,
) {
    // Store-picker layout: details follow isStoreVerified, actions follow velnoRoEnabled, and the
    // back click goes to onStorePickerClicked.
    if (topBarState.showStorePicker) {
        SlTopAppBarWithStoreDetails(
            title =
                if (topBarState.velnoRoEnabled) {
                    // Same title choice as the plain layout below, so both layouts agree for a
                    // given velnoRoEnabled.
                    stringResource(R.string.sl_basket_velnoRoTitle_label)
                } else {
                    stringResource(R.string.sl_basket_title_label)
                },
            store = topBarState.store,
            showDetails = topBarState.isStoreVerified,
            showActions = topBarState.velnoRoEnabled,
            onBackClick = callbacks.onStorePickerClicked,
            content = {
                if (topBarState.velnoRoVisible) {
                    // Delete is shown by velnoRoVisible, a different flag from
                    // velnoRoEnabled, which picks the title.
                    IconButton(
                        onClick = callbacks.onDeleteBasketClicked,
                        enabled = topBarState.deleteEnabled,
                        content = { DeleteButtonContent(topBarState) },
                    )
                }
                if (topBarState.showProfile) {
                    // This button follows topBarState.showProfile, while the bar's own showProfile
                    // argument above follows velnoRoEnabled.
                    IconButton(
                        onClick = callbacks.onUserProfileClicked,
                        content = TopBarPreviews.profileTitle,
                    )
                }
                content()
            },
        )
    } else {
        // Plain layout without store details; its actions slot gets the same buttons, but the
        // delete icon is built inline.
        SlTopAppBar(
            title =
                if (topBarState.velnoRoEnabled) {
                    stringResource(R.string.sl_basket_velnoRoTitle_label)
                } else {
                    stringResource(R.string.sl_basket_title_label)
                },
            actions = {
                if (topBarState.velnoRoVisible) {
                    // Same icon drawing as DeleteActionIcon, written out here.
                    IconButton(
                        onClick = callbacks.onDeleteBasketClicked,
                        enabled = topBarState.deleteEnabled,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.sl_ic_delete),
                                contentDescription = stringResource(R.string.sl_general_delete_action),
                                tint =
                                    if (topBarState.deleteEnabled) {
                                        // Tint tracks deleteEnabled, the same flag that enables
                                        // the button, so a disabled button shows the disabled text
                                        // colour.
                                        SlLocals.LocalSlColors.current.textPrimary
                                    } else {
                                        SlLocals.LocalSlColors.current.textDisabled
                                    },
                            )
                        },
                    )
                }
                if (topBarState.showProfile) {
                    // Uses profileTitleAlt here, while the store-picker layout uses profileTitle;
                    // both draw the same profile icon.
                    IconButton(
                        onClick = callbacks.onUserProfileClicked,
                        content = TopBarPreviews.profileTitleAlt,
                    )
                }
                content()
            },
        )
    }
}
