/*
 * Defines the three sheet destinations, a view model that routes every value of its viewActions
 * flow to navigateTo, and the sheet itself, whose buttons report the chosen destination through
 * onAction.
 */
package checkoutresolverui

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.dralavia.SlViewModel
import app.dralavia.ViewAction
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.button.PrimaryButton
import ui.button.SlSizedButton

/** A tap on the sheet, and the place it leads to. */
sealed class CheckoutResolverDestination : ViewAction, ClearBasketEffectBase

/**
 * Singletons, so callers can compare destinations by identity or match them in a when.
 */
object BACK : CheckoutResolverDestination()
object CHECKOUT : CheckoutResolverDestination()
object SIGNUP : CheckoutResolverDestination()

internal class CheckoutResolverViewModel(app: Application) :
    SlViewModel<CheckoutResolverDestination, CheckoutResolverDestination>(app) {
    init {
        // The collection runs in viewModelScope, so it starts with the view model and stops when
        // it is cleared.
        viewActions.onEach(::navigateTo).launchIn(viewModelScope)
    }
}

/** Signed-out checkout: sign up, go on to checkout without an account, or go back. */
@Composable
fun CheckoutResolverView(onAction: (CheckoutResolverDestination) -> Unit) {
    // Fills the width with 20dp padding on all sides and 16dp between the title and the buttons.
    Column(
        Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.sl_checkout_title_label), style = SlLocals.typography.h3)
        // Sign-up is the filled primary button, and checkout and back below it use SlSizedButton.
        PrimaryButton({ onAction(SIGNUP) }, stringResource(R.string.sl_signIn_signUp_action), Modifier.fillMaxWidth())
        SlSizedButton({ onAction(CHECKOUT) }, stringResource(R.string.sl_checkout_continue_action), Modifier.fillMaxWidth())
        SlSizedButton({ onAction(BACK) }, stringResource(R.string.sl_general_back_action), Modifier.fillMaxWidth())
    }
}
