/*
 * One class implements many callback interfaces, and each method casts target to the owner it
 * serves; kind picks between several owners only in attachCompleter, onTextChanged and
 * applyTransferFunction. attachCompleter passes a future's completer to a camera-side owner and
 * returns a label for it. The permission callback drives the checkout view model through its
 * location steps. analyzeImage turns one camera frame into a detection task whose result goes to
 * BarcodeResultListener. The other methods forward to a cleanup, database, task-source,
 * breadcrumb, native-component, cancel, text or colour-transfer target, and a method whose cast
 * does not match the bound target fails at that cast.
 */
package app.capture

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.hardware.camera2.CaptureRequest
import android.os.SystemClock
import android.text.Editable
import android.util.Log
import android.util.SizeF

import androidx.camera.core.CameraControl.OperationCanceledException

import com.adyen.checkout.blik.BlikView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.giftcard.GiftCardView
import com.adyen.checkout.sepa.SepaView
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

import mlcommon.ImageInfoBuilder
import mlcommon.LoggerCache

import mllogging.ImageInfo
import mllogging.ImageSource
import mllogging.LogEventTask
import mllogging.LoggedImageFormat
import mllogging.LoggerOptions
import mllogging.VisionEvent
import mllogging.VisionEventRecord
import mllogging.VisionLogger
import mllogging.VisionLoggers

import analysis.AnalysisUseCase
import app.analytics.AnalyticsReporter
import barcode2.BarcodeResultListener
import barcode2.CameraBarcodeScanner
import barcodes.ResultTransformer
import breadcrumbs.BreadcrumbListener
import breadcrumbs.BreadcrumbListenerSource
import breadcrumbs.DisabledBreadcrumbSource
import cancellation.CancelSignal
import capture.CaptureCompleteHolder
import app.checkout.CheckoutLocationScanner
import app.checkout.ClearBasketClickHandler
import app.checkout.LocationPermissionDialog
import colorspace.TransferFunction
import colorspace.TransferParameters
import commonutils.Checks
import commonutils.LibraryVersions
import crashanalytics.AnalyticsProxy
import deferred.ComponentProvider
import deferred.DeferredComponent
import detection.DetectionCall
import events.LogEvent
import eventstore.EventCleanup
import eventstore.EventDatabase
import executors.CameraExecutors
import futures.FutureAdapter
import futureutils.FutureChains
import imaging.SizedImageProxy
import inputimage.VisionImage
import listenable.ObservableFuture
import mlexecutors.TaskExecutor
import nativecrash.NativeComponent
import nativecrash.NativeComponentProxy
import app.navigation.ShopAction
import requestoptions.RequestOptionsConfig
import storage.DbProducer
import synchronization.SyncGuard
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskResults
import tasks.TaskSource

import java.nio.Buffer
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.function.DoubleUnaryOperator

/**
 * Single callback object implementing several listener interfaces; [kind] selects the
 * behaviour where one interface is served for several owners, [target] is the captured owner.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) :
    FutureAdapter.Resolver,
    AnalysisUseCase.Analyzer,
    androidx.camera.core.h_2.h_3.b_2,
    TransferFunction,
    CancelSignal.OnCancelListener,
    AdyenTextInputEditText.Listener,
    SyncGuard.CriticalSection,
    DbProducer,
    BreadcrumbListenerSource,
    DeferredComponent.AvailabilityHandler,
    TaskContinuation,
    androidx.camera.core.e_2.a_2,
    androidx.activity.result.b_2 {
    /**
     * Every branch returns a label for the pending operation, and the completer is either stored
     * on the target for later resolution or resolved from another future.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): String = when (kind) {
        0 -> {
            // DispatchRunnable kind 0 later chains the future from updateSessionConfig into this
            // completer, so the completer is resolved by work done on the controller's executor
            // and not on the caller's thread.
            val self = target as CameraController
            // Dispatch to the camera executor so the completer is resolved there.
            self.executor.execute(
                DispatchRunnable(
                    self,
                    0,
                    completer,
                ),
            )
            "updateSessionConfigAsync"
        }
        // When the focus-metering helper is inactive the future fails at once; otherwise a single
        // capture request is built from the helper's template and the completer is left for
        // PreCaptureCallback to resolve.
        1 -> {
            val b = target as CapturePipeline.AePreCaptureTask
            val h = b.cameraControl.focusMeteringHelper
            if (!h.active) {
                completer.setException(OperationCanceledException("Camera is not active."))
            } else {
                val builder = androidx.camera.core.impl.c0_2.a_2()
                builder.c = h.template
                builder.e = true
                val options = androidx.camera.core.impl.z0_2.E()
                // In camera2, the value 1 for CONTROL_AE_PRECAPTURE_TRIGGER is
                // CONTROL_AE_PRECAPTURE_TRIGGER_START, which asks auto-exposure to begin its
                // precapture sequence.
                val key: CaptureRequest.Key<Int> = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                val integer: Int = 1
                options.H(RequestOptionsConfig.optionFor(key), integer)
                builder.c(RequestOptionsConfig(androidx.camera.core.impl.c1_2.D(options)))
                // The future stays pending until PreCaptureCallback acts on the completer it
                // holds.
                builder.b(PreCaptureCallback(completer))
                h.cameraControl.submitCaptureRequests(Collections.singletonList(builder.d()))
            }
            // This flag is set on both paths, including the one where the future was already
            // failed because the camera is inactive.
            b.precaptureState.isTriggered = true
            "AePreCapture"
        }
        4 -> {
            val self = target as androidx.camera.core.m_2
            // The completer is stored while holding the target's lock a, so code that reads k
            // under the same lock sees either no completer or this one.
            synchronized(self.a) {
                self.k = completer
                "ProcessingImageReader-close"
            }
        }
        5 -> {
            val b = target as CaptureCompleteHolder
            b.completer = completer
            "CaptureCompleteFuture"
        }
        // The completer takes its outcome from b through FutureChains.propagate, with false as the
        // flag, where DispatchRunnable kind 0 passes true.
        6 -> {
            val b = target as ObservableFuture
            FutureChains.propagate(
                false,
                b,
                completer,
                CameraExecutors.directExecutor(),
            )
            "nonCancellationPropagating[$b]"
        }
        else -> {
            // Any kind without its own case, 2 and 3 included, lands here and casts target to e_2.
            val self = target as androidx.camera.view.e_2
            self.k.set(completer)
            "textureViewImpl_waitForNextFrame"
        }
    }

    /**
     * Both permissions default to false when they are missing from the result map. For example,
     * FINE=false with COARSE=true takes the second branch and requests fine location again, while
     * FINE=false, COARSE=false and no rationale falls through to the final branch.
     */
    override fun b(p0: Any?) {
        val self = target as CheckoutFragment
        val result = p0 as Map<String, Boolean>
        val granted = result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val coarse = result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        if (granted) {
            AnalyticsReporter.logEvent(
                ShopAction.LocationPermission(true),
                null,
            )
            self.viewModel.onLocationPermissionGranted()
        } else if (coarse && !granted) {
            // user only allowed coarse location -> ask for fine
            self.locationPermissionLauncher.a(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            )
        } else if (self.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // rationale should be shown -> show the explanation dialog
            self.viewModel.onLocationPermissionRationale()
            // The rationale dialog gets a ClearBasketClickHandler bound to the fragment and is
            // launched through secondaryResultLauncher rather than shown directly.
            val rationale = LocationPermissionDialog.create(
                self,
                ClearBasketClickHandler(self),
            )
            self.secondaryResultLauncher.a(rationale)
        } else {
            // user explicitly chose "NO"
            AnalyticsReporter.logEvent(
                ShopAction.LocationPermission(false),
                null,
            )
            // A denial also reports the rationale step and then claims the basket with the shared
            // CheckoutLocationScanner instance, in that order.
            val viewModel = self.viewModel
            viewModel.onLocationPermissionRationale()
            viewModel.onBasketClaimed(CheckoutLocationScanner.instance)
        }
    }

    /**
     * A frame is closed and dropped while an earlier result is still pending or the listener is
     * inactive. An accepted frame sets resultPending, so the frames after it are dropped until
     * something clears that flag.
     */
    override fun analyzeImage(image: SizedImageProxy) {
        val self = target as CameraBarcodeScanner
        val now = SystemClock.elapsedRealtime()
        val intervalMet = (now - self.lastScanTime) >= 0L
        if (self.resultPending || !intervalMet || !self.listener.isActive()) {
            image.close()
            return
        }
        self.lastScanTime = now
        self.resultPending = true

        // The !! throws NullPointerException when the proxy carries no media image.
        val imageProxy = image.getImage()!!
        val rotationDegrees = image.imageInfo.getRotationDegrees()
        val startTime = SystemClock.elapsedRealtime()
        VisionImage.validateRotation(rotationDegrees)
        // Only formats 256 and 35 get past this check, and the message names them as JPEG and
        // YUV_420_888.
        Checks.checkArgument(
            "Only JPEG and YUV_420_888 are supported now",
            imageProxy.format == 256 || imageProxy.format == 35,
        )
        val planes = imageProxy.planes
        val inputImage: VisionImage
        val limit: Int
        // JPEG bytes are decoded and the bitmap is rotated, so the VisionImage is already upright.
        // Its width and height are therefore the rotated ones: a 640x480 frame at 90 degrees
        // becomes 480x640.
        if (imageProxy.format == 256) {
            limit = imageProxy.planes[0].buffer.limit()
            Checks.checkArgument("Only JPEG is supported now", imageProxy.format == 256)
            val jpegPlanes = imageProxy.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            (buffer as Buffer).rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            val width = bitmap.width
            val height = bitmap.height
            val rotated: Bitmap
            if (rotationDegrees == 0) {
                rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            } else {
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                // With filter set to true the rotated pixels are interpolated rather than sampled.
                rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            }
            inputImage = VisionImage(rotated)
        } else {
            // YUV planes are rewound so the detector reads each buffer from its start. Here the
            // pixels are not rotated, and the rotation travels with the VisionImage.
            for (plane in planes) {
                if (plane.buffer != null) {
                    (plane.buffer as Buffer).rewind()
                }
            }
            val width = imageProxy.width
            val height = imageProxy.height
            inputImage = VisionImage(imageProxy, width, height, rotationDegrees)
            // The logged byte size is estimated from the luma plane: a 640x480 frame with a luma
            // limit of 307200 is logged as 307200 * 3 / 2 = 460800.
            limit = imageProxy.planes[0].buffer.limit() * 3 / 2
        }
        val format = imageProxy.format
        val height = imageProxy.height
        val width = imageProxy.width
        val lock = VisionLoggers::class.java
        // The logger is looked up under a lock on the VisionLoggers class, which guards the shared
        // cache.
        val logger = synchronized(lock) {
            val flags = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val options = LoggerOptions("vision-common", true, 1)
            synchronized(lock) {
                // The cache is created lazily, only the first time a logger is requested, and is
                // then reused for every lookup with these options.
                if (VisionLoggers.cache == null) {
                    VisionLoggers.cache = LoggerCache(1)
                }
                VisionLoggers.cache.get(options) as VisionLogger
            }
        }
        val duration = SystemClock.elapsedRealtime() - startTime
        val event = VisionEvent.INPUT_IMAGE_CONSTRUCTION
        val loggedAt = SystemClock.elapsedRealtime()
        val lastLogged = logger.lastLoggedTimes
        // Log the image construction at most once every 30 seconds.
        if (lastLogged.get(event) == null || loggedAt - (lastLogged.get(event) as Long) > TimeUnit.SECONDS.toMillis(30L)) {
            lastLogged.put(event, loggedAt)
            // Each masked field has its sign bit cleared, so a negative value is logged as a large
            // positive one; for example -1 and 0x7fffffff gives 2147483647.
            val info = ImageInfoBuilder()
            // Only these five format codes have a case. A JPEG frame, format 256, has none and is
            // logged as UNKNOWN_FORMAT.
            info.format = when (format) {
                -1 -> LoggedImageFormat.BITMAP
                35 -> LoggedImageFormat.YUV_420_888
                842094169 -> LoggedImageFormat.YV12
                16 -> LoggedImageFormat.NV16
                17 -> LoggedImageFormat.NV21
                else -> LoggedImageFormat.UNKNOWN_FORMAT
            }
            info.source = ImageSource.ANDROID_MEDIA_IMAGE
            info.byteSize = limit and 0x7fffffff
            info.height = height and 0x7fffffff
            info.width = width and 0x7fffffff
            info.durationMs = duration and 0x7fffffffffffffffL
            info.rotation = rotationDegrees and 0x7fffffff
            val imageInfo = ImageInfo(info)
            val logEvent = LogEvent(3)
            logEvent.imageInfo = imageInfo
            val record = VisionEventRecord(logEvent)
            // The library version comes from versionTask if that task succeeded, and otherwise
            // from the shared LibraryVersions lookup by library name.
            val versionTask = logger.versionTask
            val version = if (versionTask.isSuccessful()) {
                versionTask.getResult() as String
            } else {
                LibraryVersions.shared.versionOf(logger.libraryName)
            }
            // Sending the log record is handed to TaskExecutor.INSTANCE, so analyzeImage does not
            // wait for it.
            TaskExecutor.INSTANCE.execute(LogEventTask(logger, record, event, version))
        }
        // The size is read from the SizedImageProxy itself, so it is the size before any JPEG
        // rotation.
        val size = SizeF(image.sizeWidth, image.sizeHeight)
        val scanner: BarcodeScannerImpl = self.scannerImpl
        // Under the scanner's monitor, a closed detector yields a failed task with code 14, and an
        // image narrower or shorter than 32 yields code 3. For example, a 20x640 input fails
        // without running DetectionCall.
        val task = synchronized(scanner) {
            if (scanner.a.get()) {
                TaskResults.forException(MlKitException("This detector is already closed!", 14))
            } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                scanner.b.a(
                    scanner.d,
                    DetectionCall(
                        scanner,
                        inputImage,
                    ),
                    scanner
                        .c
                        .a,
                )
            } else {
                TaskResults.forException(
                    MlKitException(
                        "InputImage width and height should be at least 32!",
                        3,
                    ),
                )
            }
        }
        // These dimensions come from the VisionImage, so for JPEG they are the rotated ones, and
        // they may differ from size.
        val imageWidth = inputImage.width
        val imageHeight = inputImage.height
        // The frame is not closed on this path; it goes to BarcodeResultListener together with the
        // scanner and the size once the transformed task completes.
        task.continueWith(
            ResultTransformer(scanner, imageWidth, imageHeight),
        ).addOnCompleteListener(BarcodeResultListener(image, self, size))
    }

    /**
     * Runs EventCleanup.cleanUp on the target and returns whatever that call returns.
     */
    override fun execute(): Any? = (target as EventCleanup).cleanUp()

    fun getWritableDb(): Any? = (target as EventDatabase).writableDatabase

    /**
     * Success copies the result and failure copies the exception. A failed task whose exception is
     * null leaves the TaskSource untouched, and the continuation always returns null.
     */
    override fun onTaskComplete(task: Task<Any?>): Any? {
        val self = target as TaskSource
        val t: Task<Any?> = task
        if (t.isSuccessful()) {
            self.setResult(t.getResult())
        } else if (null != t.getException()) {
            self.setException(t.getException())
        }
        return null
    }

    /**
     * Both the pending-list check and the forwarding run under the proxy's monitor. So a listener
     * is registered with the current source, and while that source is DisabledBreadcrumbSource it
     * is also kept in pendingListeners.
     */
    override fun addListener(observer: BreadcrumbListener) {
        val self = target as AnalyticsProxy
        synchronized(self) {
            // Listeners registered while breadcrumbs are disabled are kept for later.
            if (self.breadcrumbSource is DisabledBreadcrumbSource) {
                self.pendingListeners
                    .add(observer)
            }
            self.breadcrumbSource.addListener(observer)
        }
    }

    override fun setNativeComponent(nativeComponentDeferred: ComponentProvider) {
        val self = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Crashlytics native component now available.",
                null,
            )
        }
        // The deferred provider is resolved at once, and its component is published through
        // availableComponent.
        val crashlyticsInitializationManager = nativeComponentDeferred.get() as NativeComponent
        self
            .availableComponent
            .set(
                crashlyticsInitializationManager,
            )
    }

    override fun onCancel() {
        (target as androidx.fragment.app.q0_2.b_2).a()
    }

    override fun onTextChanged(editable: Editable?) {
        // Kind 11 goes to BlikView and kind 12 to GiftCardView; every other kind is treated as
        // SepaView.
        when (kind) {
            11 -> BlikView.b(target as BlikView, editable)
            12 -> GiftCardView.a(target as GiftCardView, editable)
            else -> SepaView.a(target as SepaView, editable)
        }
    }

    override fun applyTransferFunction(d: Double): Double =
        when (kind) {
            // Kind 8 needs target to be a ColorSpace.Rgb, because the cast to Rgb fails for any
            // other ColorSpace.
            8 -> {
                val function: DoubleUnaryOperator = (target as ColorSpace).let {
                    (it as ColorSpace.Rgb).getEotf()
                }

                function.applyAsDouble(d)
            }
            else -> {
                // The parametric branch switches formulas at the threshold e*d. For example, with
                // e=0.5 and d=0.1 the threshold is 0.05: an input of 0.02 returns 0.02/0.1 = 0.2,
                // and inputs at 0.05 or above use the power form with exponent 1/a.
                val self = target as TransferParameters
                val a: Double = self.e
                val b: Double = self.d
                if (d >= a * b) {
                    (Math.pow(d, 1.0 / self.a) - self.c) / self.b
                } else {
                    d / b
                }
            }
        }
}
