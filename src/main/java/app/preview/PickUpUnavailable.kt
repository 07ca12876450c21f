/*
 * Shows the selected store together with a localized notice that pick-up is not available, by
 * wrapping SlSelectedStoreInfo in a fixed-height column. isOpen is passed through as isAvailable.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R

@Composable
fun showPickUpUnavailable(
    storeName: String,
    storeAddress: String?,
    storeCity: String?,
    isOpen: Boolean
) {
    // requiredHeight keeps the column at 136dp even when the parent offers a different height,
    // which gives a stable area. The 40dp horizontal padding is applied inside that fixed size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(136.dp)
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        SlSelectedStoreInfo(
                storeName = storeName,
                address = storeAddress,
                city = storeCity,
                isAvailable = isOpen,
                featureDisabledText = stringResource(R.string.sl_alneToModal_pickUpNotAvailable_text)
        )
    }
}
