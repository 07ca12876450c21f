package barcode2

import android.util.SizeF
import androidx.camera.core.j_2
import qd.a_2
import u9.OnCompleteListener
import u9.Task
import z.u0_2

internal class BarcodeResultListener(
    image: u0_2,
    private val scanner: CameraBarcodeScanner,
    private val size: SizeF
) : OnCompleteListener<List<a_2>> {
    private val image: j_2 = image

    /**
     * Drops every entry without a raw value, raw bytes or bounding box, and returns an empty list
     * when the task gives none.
     */
    override fun onComplete(task: Task<List<a_2>>) {
        // The frame is closed first, before any result is mapped.
        image.close()

        val result = when {
            else -> {
                val resultGot = task.j() as List<a_2>?

                resultGot
                    ?.distinctBy { it.a.b() }
                    ?.filter { it.a.b() != null && it.a.d() != null }
                    ?.filter { it.b != null }
                    ?.map { result ->
                        val barcodeType = result.a.getFormat()

                        // A format of 0 or above 4096 becomes -1, which maps to Undefined.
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
                            rawValue = result.a.b()!!,
                            rawBytes = result.a.d().clone(),
                            x = result.b.exactCenterX() / size.width,
                            y = result.b.exactCenterY() / size.height
                        )
                    } ?: emptyList()
            }
        }

        // Results are dropped while the listener is not ready.
        if (result.isNotEmpty() && scanner.listener.isReady()) {
            scanner.listener.onBarcodesDetected(result)
        }

        // Cleared whatever was detected.
        scanner.resultPending = false
    }
}
