/*
 * Renders the developer store-location editor from a view state and reports each user gesture
 * upward as a StoreViewAction through postViewAction, holding no state of its own. A header row
 * holds back and save actions, and a second row offers changing the store. Below them come the
 * current store's name, editable latitude and longitude, and BOPIS and BOSS switches. Every shown
 * value is read from viewState.store, so an edit only appears once the caller supplies a new view
 * state. ToggleSettingRow is the shared label-and-switch row used for both flags.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreViewModel.DeveloperSettingsAction as StoreViewAction
import developer.settings.ui.EditableNumberSetting
import app.theme.SlLocals

@Composable
internal fun DeveloperSettingsStoreScreen(
    viewState: DeveloperSettingsStoreViewModel.ViewState,
    postViewAction: (StoreViewAction) -> Unit,
) {
    val typography = SlLocals.LocalTypography.current

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 40.dp)
            .fillMaxSize(),
    ) {
        // SpaceBetween pushes the back icon to the start and the save button to the end, with the
        // title centred between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = { postViewAction(StoreViewAction.BackPressed) },
            ) {
                // The null content description leaves the back button without a spoken label for
                // accessibility services.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                )
            }
            Text(
                text = "Store location",
                style = typography.labelLarge,
            )
            TextButton(
                onClick = { postViewAction(StoreViewAction.ApplyClicked) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface),
            ) {
                Text(text = "Save")
            }
        }
        // Arrangement.End puts this single button at the trailing edge, on its own row under the
        // header.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(
                onClick = { postViewAction(StoreViewAction.SaveClicked) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface),
            ) {
                Text(text = "Change store")
            }
        }

        // store may be null; each use below falls back to an empty string or false, so with no
        // store the name and coordinate fields are blank and both switches are off.
        val store = viewState.store
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = store?.name ?: "",
            style = typography.pLarge,
        )
        Divider(
            modifier = Modifier.padding(vertical = 5.dp),
            thickness = 1.dp,
        )
        // The coordinate is shown in its toString form, so a value of 40.5 appears as "40.5".
        // Typed changes are posted as LatitudeChanged with whatever the field hands back, and
        // viewState.resetStore is passed through unchanged.
        EditableNumberSetting(
            Icons.Default.LocationOn,
            "Latitude",
            store?.latitude?.toString() ?: "",
            120f,
            { postViewAction(StoreViewAction.LatitudeChanged(it)) },
            viewState.resetStore,
        )
        // Mirrors the latitude field but posts LongitudeChanged.
        EditableNumberSetting(
            Icons.Default.LocationOn,
            "Longitude",
            store?.longitude?.toString() ?: "",
            120f,
            { postViewAction(StoreViewAction.LongitudeChanged(it)) },
            viewState.resetStore,
        )
        // Only BopisToggled is posted, without the new value, so the view model decides the flag
        // and the switch moves only after the store in viewState changes.
        ToggleSettingRow(
            label = "BOPIS",
            checked = store?.bopis ?: false,
            onToggle = { postViewAction(StoreViewAction.BopisToggled) },
        )
        ToggleSettingRow(
            label = "BOSS",
            checked = store?.boss ?: false,
            onToggle = { postViewAction(StoreViewAction.BossToggled) },
        )
    }
}

/**
 * A controlled switch row: checked comes entirely from the caller, and any tap just calls
 * onToggle, dropping the Boolean the Switch reports.
 */
@Composable
internal fun ToggleSettingRow(
    label: String,
    checked: Boolean,
    onToggle: () -> Unit,
) {
    val typography = SlLocals.LocalTypography.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the spacer and switch leave, which keeps the
        // switch at the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            style = typography.p,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Switch(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            checked = checked,
            onCheckedChange = { onToggle() }
        )
    }
}
