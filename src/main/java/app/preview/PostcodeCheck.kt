/*
 * Renders a fixed-height, full-width column that shows either the postcode entry section or the
 * selected store's details, chosen by isAvailable. The postcode callbacks and messages pass
 * straight through to MiveTroSection, while the store branch ignores them and shows a localized
 * not-available text.
 */
package app.preview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R

@Composable
fun postcodeCheck(
    storeName: String,
    storeAddress: String?,
    storeHours: String?,
    postCode: String,
    isChecking: Boolean,
    postCodeError: Boolean?,
    isAvailable: Boolean,
    onPostcodeChange: (String) -> Unit,
    onPostcodeCheckClick: () -> Unit,
    onTryAgain: () -> Unit,
    errorMessage: String? = null,
    showHint: Boolean,
) {

    // The height is fixed at 136 dp whichever branch shows, and animateContentSize animates size
    // changes of the content.
    Column(
        modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth()
            .animateContentSize()
            .height(136.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isAvailable) {
            // The flags are inverted on the way in: postCodeError true gives isValid false, null
            // stays null, and showHint true disables the check.
            MiveTroSection(
                postCode = postCode,
                isEditable = isChecking,
                isValid = postCodeError?.not(),
                onPostCodeChange = onPostcodeChange,
                onPostCodeCheckClick = onPostcodeCheckClick,
                onTryAgain = onTryAgain,
                message = errorMessage,
                isCheckEnabled = !showHint,
            )
        } else {
            // isAvailable is always false here, so this branch only ever passes false.
            SlSelectedStoreInfo(
                storeName = storeName,
                address = storeAddress,
                city = storeHours,
                isAvailable = isAvailable,
                featureDisabledText = stringResource(R.string.sl_alneToModal_deliveryNotAvailable_text),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 40.dp)
            )
        }

    }
}
