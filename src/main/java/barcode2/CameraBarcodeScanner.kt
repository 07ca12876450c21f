/*
 * Drives live barcode scanning: startCamera binds a back-camera preview and an ImageAnalysis
 * stream to a lifecycle, and cameraCallback throttles the frames before passing them to an ML Kit
 * scanner. Each accepted frame sets resultPending and lastScanTime. BarcodeResultListener runs on
 * a single background thread, delivers the results to listener and clears resultPending, so at
 * most one frame is in detection at a time. The started flag makes repeated startCamera or stop
 * calls do nothing.
 */
package barcode2

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.SizeF
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CameraBarcodeScanner(
    val listener: BarcodeListener,
    options: BarcodeScannerOptions,
    val context: Context
) {

    var started = false
    var lastScanTime = 0L
    var resultPending = false

    /**
     * Created on first use and reused for every detection callback, so results are handled one at
     * a time off the main thread.
     */
    val lazyExecutor = lazy(SingleThreadExecutorSupplier)
    val scannerImpl: BarcodeScanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    val cameraCallback = ImageAnalysis.Analyzer { result ->
        // Frames are dropped while a result is pending, within SCAN_INTERVAL of the last scan or
        // while the listener is not ready; BarcodeResultListener clears resultPending.
        val now = SystemClock.elapsedRealtime()
        if (resultPending || now - lastScanTime < SCAN_INTERVAL || !listener.isReady()) {
            result.close()
            return@Analyzer
        }
        // Stamped when the frame is submitted, so the 500 ms gap counts from submission and not
        // from when the result arrives.
        lastScanTime = now
        resultPending = true
        try {
            // BarcodeResultListener takes over the frame and closes it on completion; the catch
            // closes it only when submission itself throws.
            scannerImpl.process(InputImage.fromMediaImage(result.image!!, result.imageInfo.rotationDegrees))
                .addOnCompleteListener(lazyExecutor.value, BarcodeResultListener(result, this,
                    SizeF(result.width.toFloat(), result.height.toFloat())))
        } catch (e: Exception) {
            result.close()
            throw e
        }
    }

    fun startCamera(lifecycleOwner: LifecycleOwner, view: PreviewView) {
        if (started) {
            return
        }

        // Set before the provider future resolves, so a second call made during startup returns
        // early.
        started = true

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
            val analysis = ImageAnalysis.Builder().build()
                .also { it.setAnalyzer(ContextCompat.getMainExecutor(context), cameraCallback) }
            with(cameraProviderFuture.get()) {
                // Clears earlier bindings on the shared camera provider, so that only this preview
                // and analysis stay bound.
                unbindAll()
                bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun stop() {
        if (!started) {
            return
        }

        started = false

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // Unbinding runs on the main thread once the provider is ready; a frame already in
        // detection still completes through BarcodeResultListener.
        cameraProviderFuture.addListener({ cameraProviderFuture.get().unbindAll() }, ContextCompat.getMainExecutor(context))
    }

    private companion object {
        /** Shortest time in milliseconds between two frames handed to the detector. */
        const val SCAN_INTERVAL = 500L
    }

    private object SingleThreadExecutorSupplier : () -> Executor {

        override fun invoke(): Executor {
            return Executors.newSingleThreadExecutor()
        }
    }

    interface BarcodeListener {

        fun isReady(): Boolean

        fun onBarcodesDetected(barcodes: List<Barcode>)
    }

    data class Barcode(
        val type: BarcodeType,
        val rawValue: String,
        val rawBytes: ByteArray,
        val x: Float,
        val y: Float
    ) {

        /**
         * Written out by hand so that rawBytes is compared by content; the floats are compared
         * with compareTo, so NaN equals NaN and 0.0f differs from -0.0f.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Barcode) return false

            if (type != other.type) return false
            if (rawValue != other.rawValue) return false
            if (!rawBytes.contentEquals(other.rawBytes)) return false
            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false

            return true
        }

        /**
         * Hashes the same fields as equals, including the byte content, so equal barcodes share a
         * hash.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + rawValue.hashCode()
            result = 31 * result + rawBytes.contentHashCode()
            result = 31 * result + x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }

        enum class BarcodeType {
            Ean13,
            Itf,
            DataMatrix,
            QrCode,
            Code128,
            UpcA,
            Undefined
        }
    }
}
