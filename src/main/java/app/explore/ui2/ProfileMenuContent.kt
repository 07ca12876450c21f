/*
 * Draws static explore content for the sample store with scanning turned on and a two-entry menu,
 * terms and conditions then privacy policy, where item clicks and screen actions all do nothing.
 */
package app.explore.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.config.MenuItem2
import app.repository.SAMPLE_STORE
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.explore.staticExplore.exploreContent

@Suppress("LambdaParameterEventTrailing")
internal object ProfileMenuContent {
    @Composable
    operator fun invoke() {
        val baseItem = SAMPLE_STORE
        val baseTags = baseItem.storeTags
        // copy builds new store and tag records that differ only in scanningEnabled, leaving the
        // shared sample store as it was.
        val store =
            baseItem.copy(storeTags = baseTags.copy(scanningEnabled = true))
        // stringResource resolves the labels for the current locale during composition.
        val menuItems =
            listOf(
                MenuItem2.ClickableItem(
                name = stringResource(id = R.string.sl_profile_termsAndConditions_action),
                onItemClicked = EmptyAction,
            ),
            MenuItem2.ClickableItem(
                name = stringResource(id = R.string.sl_profile_privacyPolicy_action),
                onItemClicked = NoOpAction,
            ),
        )
        exploreContent(
                state =
                StaticExploreState(
                    showStorePicker = true,
                    store = store,
                    backgroundImage = R.drawable.ic_placeholder_image,
                    menuItems = menuItems,
                ),
            onAction = IgnoreSheetEvent,
        )
    }
}
