/*
 * Shows the dynamic payment logos in one row, 8 dp apart.
 */
package app.checkout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.model.DynamicPaymentLogo
import coil.compose.AsyncImage

internal object LogoComponents {
    // The payment method logos in one row.
    @Composable
    fun LogoRow(imageUrl: List<DynamicPaymentLogo>) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each logo loads from its url at 24 dp high, with the width left to the image. The null
        // content description leaves it unannounced.
        imageUrl.forEach { AsyncImage(it.url, null, Modifier.height(24.dp)) }
    }
}
