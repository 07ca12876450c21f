/*
 * Pushes scan results through CameraStub into a CameraBarcodeScanner listener. It checks how
 * format codes map to BarcodeType and that a repeated code gives no second result. A listener that
 * is not ready must get nothing.
 */
package barcode2

import androidx.test.core.app.ApplicationProvider
import barcode2.CameraBarcodeScanner.Barcode.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.CameraStub

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeResultListenerTest {
    /**
     * The listener records every batch it is handed and reports readiness from its constructor
     * flag.
     */
    private class Listener(val ready: Boolean) : CameraBarcodeScanner.BarcodeListener {
        val got = mutableListOf<CameraBarcodeScanner.Barcode>()
        override fun isReady() = ready
        override fun onBarcodesDetected(barcodes: List<CameraBarcodeScanner.Barcode>) { got += barcodes }
    }

    @Test
    fun mapsMlKitFormatsAndDropsResultsWhileNotReady() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val ready = Listener(true)
        // Four pairs go in, the last repeating the first; three results come out, with the unknown
        // format becoming Undefined.
        CameraStub.scan(ready, context, 32 to "5012345678900", 256 to "https://store/1", 4097 to "x", 32 to "5012345678900")
        assertEquals(listOf(BarcodeType.Ean13, BarcodeType.QrCode, BarcodeType.Undefined), ready.got.map { it.type })
        assertEquals(0.5f, ready.got[0].x)
        val notReady = Listener(false)
        CameraStub.scan(notReady, context, 128 to "301234567895")
        assertEquals(0, notReady.got.size)
    }
}
