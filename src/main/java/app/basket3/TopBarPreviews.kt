/*
 * Preview helpers for basketTopBar. Lambdas wrapping invoke-operator objects supply the default
 * content and the profile icons, and three preview objects call the bar with different
 * BasketTopBarState flags.
 */
package app.basket3

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.basket.ui2.BasketTopBarState
import app.repository.SAMPLE_STORE
import app.theme.SlLocals
import com.hm.monki.monkispace.R

object TopBarPreviews {

    /**
     * Default content for basketTopBar, so callers can omit it.
     */
    val emptyContent: @Composable () -> Unit = {
        TopBarEmptyContent()
    }

    /**
     * Profile button content in the store-picker layout.
     */
    val profileTitle: @Composable () -> Unit = {
        ProfileTitle()
    }

    /**
     * Profile button content in the plain layout.
     */
    val profileTitleAlt: @Composable () -> Unit = {
        ProfileTitleAlt()
    }

    /**
     * Draws nothing; emptyContent wraps it.
     */
    object TopBarEmptyContent {
        @Composable
        operator fun invoke() {
            // Intentionally empty
        }
    }

    // Profile icon for the top bar action
    object ProfileTitle {
        @Composable
        operator fun invoke() {
            // Identical to ProfileTitleAlt below; only the layout that calls it differs.
            Icon(
                painter = painterResource(id = R.drawable.sl_ic_profile),
                contentDescription = stringResource(R.string.sl_user_profile_title),
                tint = SlLocals.LocalSlColors.current.textPrimary,
            )
        }
    }

    // Profile icon for the top bar action without store details
    object ProfileTitleAlt {
        @Composable
        operator fun invoke() {
            Icon(
                painter = painterResource(id = R.drawable.sl_ic_profile),
                contentDescription = stringResource(R.string.sl_user_profile_title),
                tint = SlLocals.LocalSlColors.current.textPrimary,
            )
        }
    }

    /**
     * showStorePicker false selects the plain SlTopAppBar with the default title; flags not passed
     * keep their constructor defaults.
     */
    object TopBarDefaultPreview {
        @Composable
        operator fun invoke() {
            basketTopBar(
                topBarState =
                    BasketTopBarState(
                        isStoreVerified = true,
                        showStorePicker = false,
                        velnoRoEnabled = false,
                        store = SAMPLE_STORE,
                    ),
            )
        }
    }

    /**
     * Store-picker layout with velnoRoEnabled false, giving the default title and showActions
     * false.
     */
    object TopBarShopperPreview {
        @Composable
        operator fun invoke() {
            basketTopBar(
                topBarState =
                    BasketTopBarState(
                        isStoreVerified = true,
                        showStorePicker = true,
                        velnoRoEnabled = false,
                        store = SAMPLE_STORE,
                    ),
            )
        }
    }

    /**
     * Store-picker layout with velnoRoEnabled true, giving the alternate title resource and
     * showActions true.
     */
    object TopBarShopperEnabledPreview {
        @Composable
        operator fun invoke() {
            basketTopBar(
                topBarState =
                    BasketTopBarState(
                        isStoreVerified = true,
                        showStorePicker = true,
                        velnoRoEnabled = true,
                        store = SAMPLE_STORE,
                    ),
            )
        }
    }
}
