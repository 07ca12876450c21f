/*
 * Encodes text with the ZXing QR writer and copies the module matrix into an ARGB bitmap.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Size
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws QR codes as black-on-white bitmaps. */
object BarcodeEncoder {

	fun encode(data: String, size: Size, withQuietZone: Boolean = true): Bitmap {
		// Quiet zone of 4 modules, or none.
		val hints = mapOf(EncodeHintType.MARGIN to if (withQuietZone) 4 else 0)
		val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size.width, size.height, hints)
		// Pixels are row-major: index 515 in a 512-wide matrix is x = 3, y = 1.
		val pixels = IntArray(matrix.width * matrix.height) {
			if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
		}
		return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
	}
}
