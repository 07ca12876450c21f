// Stand-in for the camera and ML Kit's barcode detector, which are a device here: hands a CameraBarcodeScanner's
// listener the barcodes (ML Kit format and raw value) that a test gives, through the app's own BarcodeResultListener.
package stub

import android.content.Context
import android.graphics.Rect
import android.util.SizeF
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.ResolvableFuture
import androidx.camera.core.ImageProxy
import barcode2.BarcodeResultListener
import barcode2.CameraBarcodeScanner
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

object CameraStub {
    /** ML Kit's registrars, which the library's manifest would register on a device. */
    fun init(context: Context) {
        MlKitContext.initializeIfNeeded(context, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar()))
    }

    fun scan(listener: CameraBarcodeScanner.BarcodeListener, context: Context, vararg codes: Pair<Int, String>) {
        init(context)
        val scanner = CameraBarcodeScanner(listener, BarcodeScannerOptions.Builder().build(), context)
        val barcodes = codes.map { (format, raw) -> Barcode(fake(BarcodeSource::class.java) { name ->
            when (name) {
                "getFormat" -> format
                "getRawValue" -> raw
                "getRawBytes" -> raw.toByteArray()
                "getBoundingBox" -> Rect(0, 0, 2, 2)
                "getValueType" -> 0
                else -> null
            }
        }) }
        BarcodeResultListener(fake(ImageProxy::class.java) { null }, scanner, SizeF(2f, 2f))
            .onComplete(Tasks.forResult(barcodes))
    }

    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}

/** The camera itself (shadowed through src/test/resources/robolectric.properties): none is attached, so the provider never comes. */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class CameraProviderStub {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = ResolvableFuture.create()
}
