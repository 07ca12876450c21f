/*
 * Builds the developer settings screen as a stateless Compose tree: each composable reads from one
 * ViewState and reports input only by passing ViewAction values to postViewAction. What is shown
 * changes only when a new ViewState comes back. DeveloperSettingsContent is the root and always
 * shows the top bar and the Apply button. It shows the enable switch when settings is present, and
 * adds the feature flag, store detection and backend sections only when developerSettingsEnabled
 * is true. One BringIntoViewRequester created in the root is handed down to the backend URL field.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Http
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Store
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.statusBarsPadding
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.ApplyClicked
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.DelayInputChanged
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.FeatureFlag
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.FeatureFlagToggled
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.FloatInputChanged
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.BackClicked
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.StoreLocationOverrideClicked
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.ThresholdInputChanged
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.ToggleDeveloperSettingsEnabled
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction.UrlChanged
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewAction
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel.ViewState
import app.previews.TopBar
import developer.settings.ui.EditableNumberSetting
import developer.settings.ui.EditableStringSetting
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

/**
 * Emits its title, divider, field and hint as loose children of the caller's Column, here the
 * scrolling Column in DeveloperSettingsContent. Each edit posts UrlChanged with the field's new
 * value, and a null settings shows an empty field.
 */
@Composable
fun BackendSettings(viewState: ViewState, postViewAction: (ViewAction) -> Unit, bringIntoViewRequester: BringIntoViewRequester) {
    val typography = LocalTypography.current

    Text(
        text = "Backend",
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        style = typography.pLarge,
    )
    Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)
    // The requester is remembered in DeveloperSettingsContent and passed only to this field, so
    // EditableStringSetting can ask the enclosing scrollable Column to bring it into view.
    EditableStringSetting(
        icon = Icons.Outlined.Http,
        text = "Main API base url",
        value = viewState.settings?.backendBaseUrl ?: "",
        onValueChange = { postViewAction(UrlChanged(it)) },
        bringIntoViewRequester = bringIntoViewRequester,
    )
    // This is only a hint, because nothing in this composable checks the URL before posting it.
    Text(
        text = "Expected format: http://example/",
        style = LocalTypography.current.pExtraSmall,
    )
}

/**
 * The root layout is one Column into which the sections below emit their rows in the order they
 * are called. Every child shares its horizontal padding and its scrolling.
 */
@Composable
fun DeveloperSettingsContent(viewState: ViewState, postViewAction: (ViewAction) -> Unit) {
    // remember keeps the same requester across recompositions, so BackendSettings receives one
    // stable instance rather than a new one each frame.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scrollState = rememberScrollState()
    // The inset paddings come before verticalScroll, so they wrap the scroll container and stay
    // fixed while the content scrolls. navigationBarsWithImePadding also lifts the bottom edge
    // above the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .statusBarsPadding()
            .navigationBarsWithImePadding()
            .verticalScroll(scrollState),
    ) {
        // The back arrow only posts BackClicked and leaves leaving the screen to whoever handles
        // the action.
        TopBar("Dev settings") { postViewAction(BackClicked) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Apply posts ApplyClicked with no payload. These composables hold no edit state, so
            // the handler can only use what earlier actions already recorded.
            OutlinedButton(
                onClick = { postViewAction(ApplyClicked) },
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.onBackground),
            ) {
                Text("Apply")
            }
        }
        // Notice shown while applied settings still need a process restart
        if (viewState.requiresFullRestart) {
            // White is a fixed colour, not a theme colour, so the banner background stays white
            // under any theme.
            Row(
                modifier = Modifier.background(Color.White, RoundedCornerShape(10)),
                horizontalArrangement = Arrangement.Center,
            ) {
                // A null contentDescription marks the icon as decorative for accessibility, and
                // the text beside it carries the message.
                Icon(
                    painter = painterResource(R.drawable.sl_ic_location_warning),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
                Text(
                    text = "The process will need a restart when you apply the settings",
                    modifier = Modifier.padding(8.dp),
                )
            }
        }
        // The switch is drawn before the sections it unlocks. It draws nothing until settings is
        // non-null.
        EnableToggle(viewState, postViewAction)
        // Comparing with == true treats a null settings the same as disabled, which hides all
        // three sections.
        if (viewState.settings?.developerSettingsEnabled == true) {
            FeatureFlags(viewState, postViewAction)
            StoreDetection(viewState, postViewAction)
            BackendSettings(viewState, postViewAction, bringIntoViewRequester)
        }
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * The switch ignores the new checked value and posts ToggleDeveloperSettingsEnabled. The handler
 * must flip the current value itself, and the switch moves only once a new ViewState arrives.
 */
@Composable
fun EnableToggle(viewState: ViewState, postViewAction: (ViewAction) -> Unit) {
    val settings = viewState.settings ?: return

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Enable developer settings",
            style = LocalTypography.current.pLarge,
        )
        Switch(
            checked = settings.developerSettingsEnabled,
            onCheckedChange = { postViewAction(ToggleDeveloperSettingsEnabled) },
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }
}

/**
 * Shows nine rows, each pairing one Boolean from settings with one FeatureFlag value. A tap posts
 * FeatureFlagToggled carrying the flag, not its new value, so a new flag needs both a settings
 * field and a FeatureFlag entry to be wired here.
 */
@Composable
fun FeatureFlags(viewState: ViewState, postViewAction: (ViewAction) -> Unit) {
    val settings = viewState.settings ?: return

    Text(
        text = "Feature flags",
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        style = LocalTypography.current.pLarge,
    )
    Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)
    FeatureToggleRow("Location verification", settings.locationVerification) { postViewAction(FeatureFlagToggled(FeatureFlag.LocationVerification)) }
    FeatureToggleRow("Student discount", settings.studentDiscountEnabled) { postViewAction(FeatureFlagToggled(FeatureFlag.StudentDiscount)) }
    FeatureToggleRow("Wishlist", settings.wishlistEnabled) { postViewAction(FeatureFlagToggled(FeatureFlag.Wishlist)) }
    FeatureToggleRow("Basket progress bar", settings.basketProgressBarEnabled) { postViewAction(FeatureFlagToggled(FeatureFlag.BasketProgressBar)) }
    FeatureToggleRow("Geofencing", settings.geofencingEnabled) { postViewAction(FeatureFlagToggled(FeatureFlag.Geofencing)) }
    FeatureToggleRow("Stock information", settings.stockInformation) { postViewAction(FeatureFlagToggled(FeatureFlag.StockInformation)) }
    FeatureToggleRow("BOSS/BOPIS", settings.alneTo) { postViewAction(FeatureFlagToggled(FeatureFlag.AlneTo)) }
    FeatureToggleRow("Final sale", settings.finalSale) { postViewAction(FeatureFlagToggled(FeatureFlag.FinalSale)) }
    FeatureToggleRow("SSO login", settings.ssoLogin) { postViewAction(FeatureFlagToggled(FeatureFlag.SsoLogin)) }
}

/**
 * A label-and-switch row shared by every feature flag. The Boolean from onCheckedChange is
 * dropped, so onToggle has no new value to pass on. weight(1f) gives the label all spare width and
 * keeps the switch at the right edge.
 */
@Composable
fun FeatureToggleRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = LocalTypography.current.p,
        )
        Spacer(Modifier.width(8.dp))
        Switch(
            checked = checked,
            onCheckedChange = { onToggle() },
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }
}

/**
 * Each of the three numeric fields posts its new value through its own action. Distance uses
 * FloatInputChanged, validation period uses DelayInputChanged and geofencing interval uses
 * ThresholdInputChanged. Swapping a callback here would send a value to the wrong setting.
 */
@Composable
fun StoreDetection(viewState: ViewState, postViewAction: (ViewAction) -> Unit) {
    Text(
        text = "Store detection",
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        style = LocalTypography.current.pLarge,
    )
    Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)

    EditableNumberSetting(
        icon = Icons.Outlined.Map,
        text = "Distance to store (m)",
        value = viewState.settings?.distanceToStore.toString(),
        onValueChange = { postViewAction(FloatInputChanged(it)) },
    )

    EditableNumberSetting(
        icon = Icons.Outlined.Timer,
        text = "Store validation period (s)",
        value = viewState.settings?.periodOfValidity.toString(),
        onValueChange = { postViewAction(DelayInputChanged(it)) },
    )

    EditableNumberSetting(
        icon = Icons.Outlined.Timer,
        text = "Geofencing update interval (s)",
        value = viewState.settings?.geofencingUpdateInterval.toString(),
        onValueChange = { postViewAction(ThresholdInputChanged(it)) },
    )

    // The overrides row needs no state, only the callback that posts its click.
    StoreLocationOverrides(postViewAction)
}

/**
 * The whole row acts as one button with Role.Button and a ripple, and it posts
 * StoreLocationOverrideClicked. Padding follows clickable in the modifier chain, so the touch area
 * and ripple include the 6 dp margin.
 */
@Composable
fun StoreLocationOverrides(postViewAction: (ViewAction) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
            ) { postViewAction(StoreLocationOverrideClicked) }
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.Store,
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colors.onBackground,
        )
        // weight(1f) lets the text take the spare width, which pushes the chevron icon after it to
        // the row's right end.
        Text(
            text = "Store location overrides",
            modifier = Modifier.weight(1f),
            style = LocalTypography.current.p,
        )
        Icon(
            imageVector = Icons.Outlined.ChevronRight,
            contentDescription = "",
        )
    }
}
