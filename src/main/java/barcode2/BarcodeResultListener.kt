/*
 * Completion callback for one ML Kit scan of a camera frame: it closes the frame, converts the
 * detected barcodes into CameraBarcodeScanner.Barcode values whose centres are scaled to the frame
 * size, hands a non-empty list to the scanner's listener if it is ready, and then clears the
 * scanner's resultPending flag so that the analyzer accepts frames again.
 */
package barcode2

import android.util.SizeF
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

internal class BarcodeResultListener(
    image: ImageProxy,
    private val scanner: CameraBarcodeScanner,
    private val size: SizeF
) : OnCompleteListener<List<Barcode>> {
    private val image: ImageProxy = image

    override fun onComplete(task: Task<List<Barcode>>) {
        // The frame is released first whatever the outcome; after this only the barcode objects
        // from the task are used.
        image.close()

        val result = when {
            !task.isSuccessful -> emptyList<CameraBarcodeScanner.Barcode>()
            else -> {
                val resultGot = task.result as List<Barcode>?

                resultGot
                    ?.distinctBy { it.rawValue }
                    ?.filter { it.rawValue != null && it.rawBytes != null }
                    ?.filter { it.boundingBox != null }
                    ?.map { result ->
                        val barcodeType = result.format

                        // Formats 0 and 4097 or above become -1, which maps to Undefined just as
                        // any unlisted code does; 256 stays 256 and becomes QrCode.
                        val formatCorrectedIfUndefined = if (barcodeType in 4097..Int.MAX_VALUE || barcodeType == 0) {
                            -1
                        } else {
                            barcodeType
                        }

                        CameraBarcodeScanner.Barcode(
                            type = when (formatCorrectedIfUndefined) {
                                1 -> CameraBarcodeScanner.Barcode.BarcodeType.Code128
                                16 -> CameraBarcodeScanner.Barcode.BarcodeType.DataMatrix
                                32 -> CameraBarcodeScanner.Barcode.BarcodeType.Ean13
                                128 -> CameraBarcodeScanner.Barcode.BarcodeType.Itf
                                256 -> CameraBarcodeScanner.Barcode.BarcodeType.QrCode
                                512 -> CameraBarcodeScanner.Barcode.BarcodeType.UpcA
                                else -> CameraBarcodeScanner.Barcode.BarcodeType.Undefined
                            },
                            rawValue = result.rawValue!!,
                            rawBytes = result.rawBytes!!.clone(),
                            x = result.boundingBox!!.exactCenterX() / size.width,
                            y = result.boundingBox!!.exactCenterY() / size.height
                        )
                    } ?: emptyList()
            }
        }

        if (result.isNotEmpty() && scanner.listener.isReady()) {
            scanner.listener.onBarcodesDetected(result)
        }

        // This is cleared even after a failure or an empty result; if it stayed set, the analyzer
        // would drop every later frame.
        scanner.resultPending = false
    }
}
