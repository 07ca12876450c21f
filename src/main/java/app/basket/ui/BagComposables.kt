/*
 * Holds reusable composable lambdas for the bag screens' top bars and their previews. Icon lambdas
 * build a profile, delete or close icon tinted from LocalSlColors. Action lambdas wrap those icons
 * in IconButtons wired to no-op callback objects. The preview lambdas pass the actions to
 * SlTopAppBar. Each value is stored in an object property, so the same lambda instance is reused
 * wherever it is referenced.
 */
package app.basket.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals
import app.ui.topbar.SlTopAppBar
import com.hm.monki.monkispace.R

internal object BagComposables {
    /**
     * Empty action slot for top bars that show no actions.
     */
    val emptyTopBarContent: @Composable RowScope.() -> Unit = {}
    /**
     * Uses the profile title string as the content description, so accessibility services announce
     * the icon by that title.
     */
    val profileIconContent: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.sl_ic_profile)
        val text = stringResource(R.string.sl_user_profile_title)
        val color = SlLocals.LocalSlColors.current.textPrimary
        Icon(painter, text, tint = color)
    }
    val logotypeContent: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = EmptyActionCallback,
            content = profileIconContent,
        )
    }
    /**
     * Calls SlTopAppBar with a null title, the logotype painter and the profile button row as
     * positional arguments.
     */
    val logotypePreview: @Composable () -> Unit = {
        SlTopAppBar(null, painterResource(R.drawable.sl_logotype), logotypeContent)
    }
    val profileTitleContent: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.sl_ic_profile)
        val text = stringResource(R.string.sl_user_profile_title)
        val color = SlLocals.LocalSlColors.current.textPrimary
        Icon(painter, text, tint = color)
    }
    val shoppingBagPreview: @Composable () -> Unit = {
        SlTopAppBar(
            "Shopping Bag",
            actions = {
                val deleteEnabled = false
                IconButton(
                    onClick = EmptyActionCallbackTwo,
                    enabled = false,
                ) {
                    val painter = painterResource(R.drawable.sl_ic_delete)
                    val text = stringResource(R.string.sl_general_delete_action)
                    // deleteEnabled is fixed to false, so the icon always takes the textDisabled
                    // tint, which matches the disabled button around it.
                    val color = if (deleteEnabled) {
                        SlLocals.LocalSlColors.current.textPrimary
                    } else {
                        SlLocals.LocalSlColors.current.textDisabled
                    }
                    Icon(painter, text, tint = color)
                }
                IconButton(
                    onClick = NoOpCallback,
                    content = profileTitleContent,
                )
            },
        )
    }
    val closeIconContent: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.sl_ic_close)
        val text = stringResource(R.string.sl_general_close_action)
        val color = SlLocals.LocalSlColors.current.textPrimary
        Icon(painter = painter, contentDescription = text, tint = color)
    }
    /**
     * Action slot for the checkout bar holding a single close button whose click does nothing.
     */
    val checkoutTitleContent: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = NoOpNavigationCallback,
            content = closeIconContent,
        )
    }
    val checkoutPreview: @Composable () -> Unit = {
        SlTopAppBar("Checkout", actions = checkoutTitleContent)
    }
}
