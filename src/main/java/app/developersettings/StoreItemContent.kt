/*
 * Draws one row of a lazy store list: the store at the given index via StoreItem, then a 1 dp
 * divider inset 20 dp on each side.
 */
package app.developersettings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import com.dralavia.sdk.internal.ui.developer.StoreItem

@Composable
fun LazyItemScope.StoreItemContent(
    stores: List<DeveloperSettingsStore>,
    index: Int,
    onStoreSelected: (DeveloperSettingsStore) -> Unit
) {
    // The index must lie within stores or this throws; the click reports this captured store.
    val store = stores[index]
    StoreItem(store) { onStoreSelected(store) }
    Divider(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
            ),
        thickness = 1.dp,
    )
}
