/*
 * Renders data as a square QR bitmap, 512 pixels by default.
 */
package app.qr

import android.graphics.Bitmap
import android.util.Size
import barcode.BarcodeEncoder

fun createQrBitmap(data: String, size: Int = 512): Bitmap = BarcodeEncoder.encode(data, Size(size, size))
