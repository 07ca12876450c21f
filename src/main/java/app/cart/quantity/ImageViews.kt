/*
 * Renders Compose images from a QR payload or a Base64 string, each drawn as a sizeDp square.
 * QrCodeImage converts dp to pixels so the encoded bitmap matches screen density.
 */
package app.cart.quantity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import barcode.BarcodeEncoder

@Composable
fun QrCodeImage(
    qrCodeUrl: String,
    sizeDp: Float = 190f,
    withQuietZone: Boolean = true,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // At density 2.0 the default 190dp becomes 380 px; toInt drops any fraction.
    val sizePx = with(density) { sizeDp.dp.toPx().toInt() }
    val size = Size(sizePx, sizePx)
    val bitmap: Bitmap = BarcodeEncoder.encode(data = qrCodeUrl, size = size, withQuietZone = withQuietZone)
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier.size(sizeDp.dp)
    )
}

@Composable
fun Base64Image(
    base64EncodedBitmap: String,
    sizeDp: Float = 190f,
    modifier: Modifier = Modifier
) {
    // Decoding happens on every composition, and the DEFAULT flag expects the standard Base64
    // alphabet.
    val imageBytes = Base64.decode(base64EncodedBitmap, Base64.DEFAULT)
    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier.size(sizeDp.dp)
    )
}
