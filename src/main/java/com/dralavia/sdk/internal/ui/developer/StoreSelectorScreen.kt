/*
 * Renders the store picker as a stateless composable: it reads only the passed ViewState and
 * reports every tap by calling postViewAction with a ViewAction, leaving navigation and data
 * loading to the view model. A header row puts back and reset buttons around the title. A
 * "Coordinates" heading and a divider follow, then one StoreItem per store in a LazyColumn. Each
 * StoreItem shows a store's name and coordinates and posts StoreSelectedAction for that store when
 * tapped.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

@Composable
fun StoreSelectorScreen(
    viewState: DeveloperSettingsStoreSelectorViewModel.ViewState,
    postViewAction: (DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 40.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    postViewAction(DeveloperSettingsStoreSelectorViewModel.DismissAction)
                }
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
            Text("Store locations", style = SlLocals.LocalTypography.current.labelLarge)
            TextButton(
                onClick = { postViewAction(DeveloperSettingsStoreSelectorViewModel.ResetClickedAction) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onBackground)
            ) {
                Text("Reset")
            }
        }
        // Padding stacks on the column's: 20 + 20 gives a 40 dp start inset, matching the store
        // icons below.
        Text("Coordinates", modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 20.dp), style = SlLocals.LocalTypography.current.pLarge)

        // Start and end insets of 20 dp line the divider up with the heading text above.
        Divider(modifier = Modifier.padding(top = 5.dp, start = 20.dp, end = 20.dp), thickness = 1.dp)
        val stores = viewState.stores
        LazyColumn(verticalArrangement = Arrangement.Top) {
            // Items are addressed by index with no key, so rows are matched by position when the
            // list changes.
            items(stores.size) {
                StoreItem(
                    store = stores[it],
                    postViewAction = postViewAction
                )
            }
        }
    }
}

@Composable
fun StoreItem(
    store: DeveloperSettingsStore,
    postViewAction: (DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit
) {
    // Clickable comes before padding in the chain, so the 12 dp vertical band lies inside the tap
    // and ripple area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button
            ) {
                postViewAction(DeveloperSettingsStoreSelectorViewModel.StoreSelectedAction(store))
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = "",
            tint = MaterialTheme.colors.onBackground,
            modifier = Modifier.padding(end = 16.dp).padding(start = 20.dp)
        )
        Column {
            Text(store.name, style = SlLocals.LocalTypography.current.pLarge)
            // A null latitude or longitude leaves just the label, such as "lat: ", rather than
            // printing null.
            Text("lat: ${store.latitude ?: ""}", modifier = Modifier.padding(top = 2.dp), style = SlLocals.LocalTypography.current.p, color = SlLocals.LocalSlColors.current.textTertiary)
            Text("long: ${store.longitude ?: ""}", style = SlLocals.LocalTypography.current.p, color = SlLocals.LocalSlColors.current.textTertiary)
        }
    }
}
