/*
 * One Runnable carries many unrelated jobs, and run() switches on kind, casting target and arg to
 * what each job needs. The jobs cover camera session updates, fan-out of capture results, surface
 * release, closing a session, forwarding camera2 callbacks, post-processing a captured image,
 * removing fragment operations, strict-mode penalties, filling a lazy set, completing a callable,
 * a forced report upload, and waiting for an NFC key to be removed. Kind 22 creates a kind-21
 * instance itself: the prompt marks the key as removed, then a worker waits for the tag to
 * disconnect before running the follow-up task. Any kind without a case, negative or above 22,
 * takes the final branch.
 */
package app.capture

import android.database.SQLException
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.nfc.tech.IsoDep
import android.util.Log
import android.util.Size
import android.view.Surface

import androidx.fragment.app.strictmode.Violation

import com.adyen.checkout.components.api.LogoConnectionTask
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity

import io.opentelemetry.context.Context

import capture.CaptureCallbackHolder
import capture.PendingCapture
import checks.Conditions
import compat.DeviceCompat
import compat.ManagerCompat
import compat.SessionCallbacks
import compat.SessionCompat
import components.LazySet
import concurrent.CallableTaskFuture
import deferred.ComponentProvider
import executors.CameraExecutors
import futures.FutureAdapter
import futureutils.FutureChains
import imaging.CaptureProcessorPipeline
import imaging.ImageProxyBundle
import imaging.Logger
import imaging.SizedImageProxy
import logging.LogTags
import nfc.NfcKeyDevice
import producers.ResultProducer
import prompt.PromptTask
import prompt.PromptUiTask
import reports.ReportQueue
import tasks.TaskSource
import transport.SendPriority
import transportruntime.TransportImpl
import transportruntime.TransportRuntime

import java.io.IOException
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runnable whose behaviour is selected by [kind]; [target] and [arg] are the captured values.
 */
class DispatchRunnable(val target: Any?, val kind: Int, val arg: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            // This job is posted by CallbackDispatcher.attachCompleter kind 0. The future from
            // updateSessionConfig is wrapped in SessionUpdateResolver and propagated into the
            // completer with the flag set to true.
            0 -> {
                val self = target as CameraController
                val completer = arg as FutureAdapter.Completer
                FutureChains.propagate(
                    true,
                    FutureAdapter.getFuture(
                        SessionUpdateResolver(
                            self,
                            self.updateSessionConfig(),
                        )
                    ),
                    completer,
                    CameraExecutors.directExecutor(),
                )
            }
            1 -> {
                val self = target as CameraController.CaptureCallbackSet
                val result = arg as TotalCaptureResult
                // Finished listeners are collected first and removed after the loop, because
                // removing them from the HashSet while iterating over it would throw
                // ConcurrentModificationException.
                val finished = HashSet<CameraController.CaptureResultListener>()
                val listeners = self.resultListeners as HashSet<CameraController.CaptureResultListener>
                // Listeners that report completion for this result are removed.
                for (listener in listeners) {
                    if (listener.onCaptureResult(result)) {
                        finished.add(listener)
                    }
                }
                if (!finished.isEmpty()) {
                    listeners.removeAll(finished)
                }
            }
            2 -> {
                val self = target as androidx.camera.core.impl.i1_2.c_2
                self.a()
            }
            // Both objects are released in one job, the Surface before the SurfaceTexture.
            3 -> {
                val surface = target as Surface
                val surfaceTexture = arg as SurfaceTexture
                surface.release()
                surfaceTexture.release()
            }
            4 -> {
                val self = target as SynchronizedCaptureSession
                val session = arg as CaptureSessionHandle
                val repository = self.repository
                // The session leaves both the creating and the open sets in one locked step, so
                // code that reads them under repository.lock never sees it in just one of them.
                synchronized(repository.lock) {
                    repository.creatingSessions.remove(self)
                    repository.openSessions.remove(self)
                }
                // finishClose and the state callback run after the lock is released.
                // requireNonNull makes a missing stateCallback fail before onSessionFinished would
                // be called.
                self.finishClose(session)
                Objects.requireNonNull(self.stateCallback)
                self.stateCallback.onSessionFinished(session)
            }
            5 -> {
                val self = target as SessionCompat.CallbackWrapper
                val session = arg as CameraCaptureSession
                SessionCallbacks.dispatch(self.callback, session)
            }
            6 -> {
                val self = target as DeviceCompat.StateCallbackWrapper
                val device = arg as CameraDevice
                self.stateCallback.onOpened(device)
            }
            7 -> {
                val self = target as ManagerCompat.AvailabilityCallbackWrapper
                val cameraId = arg as String
                self.availabilityCallback.onCameraUnavailable(cameraId)
            }
            8 -> {
                val self = target as CaptureProcessorPipeline
                val imageProxy = arg as androidx.camera.core.j_2
                // Only the closed check and the processing reset take the lock; post-processing
                // itself runs without it.
                val closed = synchronized(self.lock) {
                    self.closed
                }
                if (!closed) {
                    val size = Size(imageProxy.s(), imageProxy.r())
                    // The bundle is keyed by the first tag key, and an empty tag bundle makes
                    // next() throw NoSuchElementException.
                    val tagKey = self.pendingImageInfo.getTagBundle().listKeys().iterator().next() as String
                    val tagValue = self.pendingImageInfo.getTagBundle().getTag(tagKey) as Int
                    val sizedProxy = SizedImageProxy(imageProxy, size, self.pendingImageInfo)
                    // pendingImageInfo is cleared once the proxy has taken it, so the next image
                    // must bring its own info.
                    self.pendingImageInfo = null
                    val bundle = ImageProxyBundle(Collections.singletonList(tagValue), tagKey)
                    bundle.add(sizedProxy)
                    // A failure in post-processing is logged and not rethrown, so the processing
                    // reset and onImageProcessed below still run.
                    try {
                        self.postProcessor.process(bundle)
                    } catch (e: Exception) {
                        Logger.error("CaptureProcessorPipeline", "Post processing image failed! " + e.message)
                    }
                }
                // processing is reset whether the pipeline was closed or not, before the next
                // image is requested through onImageProcessed.
                synchronized(self.lock) {
                    self.processing = false
                }
                self.onImageProcessed()
            }
            9 -> {
                val task = target as androidx.camera.core.m_2.e_2
                val t = arg as Exception
                val message = t.message
                t.cause
                val callback = (task as ImageProcessingCallback).callback as androidx.camera.core.h_2.g_2

                Logger.error(
                    "ImageCapture",
                    "Processing image failed! " + message,
                )
                throw NullPointerException()
            }
            10 -> {
                (target as androidx.camera.core.q_2.e_2).a(arg as androidx.camera.core.q_2.d_2)
            }
            11 -> {
                target as PendingCapture
                throw NullPointerException()
            }
            12 -> {
                val self = target as CaptureCallbackHolder
                val request = arg as androidx.camera.core.h_2.k_2
                // Both the callback and the request are checked for null before b() is called on
                // the callback.
                val callback = self.getCallback()
                Objects.requireNonNull(callback)
                Objects.requireNonNull(request)
                callback.b()
            }
            13 -> {
                Conditions.verify(target)
                throw NullPointerException()
            }
            14 -> {
                val self = target as androidx.fragment.app.q0_2
                val operation = arg as androidx.fragment.app.q0_2.a_2
                // The operation is removed from both collections b and c, whichever of them holds
                // it.
                self.b.remove(operation)
                self.c.remove(operation)
            }
            // The violation is logged with the message and then thrown out of run(), so it
            // propagates as an uncaught exception on the thread that runs this job.
            15 -> {
                val message = target as String?
                val violation = arg as Violation

                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $message",
                    violation,
                )
                throw violation
            }
            16 -> {
                LogoConnectionTask.c(target as LogoConnectionTask, arg as BitmapDrawable)
            }
            17 -> {
                val self = target as LazySet
                val provider = arg as ComponentProvider
                // The null check and the add happen under the set's monitor. Providers queued
                // before the set exists are not resolved here; once the set exists, each provider
                // is resolved at once.
                synchronized(self) {
                    // Until the set is materialised, providers are queued.
                    if (self.actualSet == null) {
                        self.pendingProviders.add(provider)
                    } else {
                        self.actualSet.add(provider.get())
                    }
                }
            }
            18 -> {
                val task = target as Callable<*>
                val callback = arg as CallableTaskFuture.Completion
                // Any Exception thrown by call() fails the future. Errors are not caught, so they
                // leave run() and the future stays incomplete.
                try {
                    val result = task.call()
                    (callback as CallableTaskFuture.CompletionImpl).`this$0`.set(result)
                } catch (t: Exception) {
                    (callback as CallableTaskFuture.CompletionImpl).`this$0`.setException(t)
                }
            }
            19 -> {
                val self = target as ReportQueue
                val semaphore = arg as CountDownLatch

                // A forced upload at HIGHEST priority runs only for TransportImpl. Any other
                // transport logs a warning, where level 5 is Log.WARN.
                try {
                    val transport = self.transport
                    val priority = SendPriority.HIGHEST

                    if (transport is TransportImpl) {
                        val event = transport.context.withPriority(
                            priority,
                        )
                        TransportRuntime
                            .getInstance()
                            .uploader.upload(
                                event,
                                1,
                            )
                    } else {
                        val TAG = LogTags.getTag("ForcedSender")
                        if (Log.isLoggable(TAG, 5)) {
                            Log.w(
                                TAG,
                                String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.",
                                    transport,
                                ),
                            )
                        }
                    }
                } catch (ignore1: SQLException) {
                }
                // The latch is released after a successful upload, after the warning path, and
                // after a swallowed SQLException. Any other exception leaves run() before the
                // countdown.
                semaphore.countDown()

            }
            20 -> {
                val self = target as ResultProducer
                val taskCompletionSource = arg as TaskSource
                // Whatever produce() returns or throws is copied into the task source, so its task
                // always completes.
                try {
                    taskCompletionSource.setResult(self.produce())
                } catch (error: Exception) {
                    taskCompletionSource.setException(error)
                }

            }
            // The tag is polled every 250 ms until it disconnects. A SecurityException, an
            // interruption or an IOException ends the wait early, and the follow-up runnable runs
            // in every one of these cases.
            21 -> {
                val self = target as NfcKeyDevice
                val runnable = arg as Runnable
                try {
                    val tag = IsoDep.get(self.tag)
                    tag.connect()
                    // Wait until the key has left the field.
                    while (tag.isConnected()) {
                        Thread.sleep(250L)
                    }
                } catch (e: SecurityException) {
                } catch (e: InterruptedException) {
                } catch (e: IOException) {
                }

                runnable.run()
            }
            // The UI task is posted to the main thread first. The removed flag is set before the
            // wait begins, and the kind-21 job is then submitted to the device's executor, with
            // PromptTask as the work to run after the key leaves the field.
            22 -> {
                val self = target as YubiKeyPromptActivity
                val yubiInterface = arg as NfcKeyDevice
                self
                    .runOnUiThread(
                        PromptUiTask(
                            self,
                            1,
                        ),
                    )

                val runnable = PromptTask(
                    self,
                    1,
                )
                yubiInterface
                    .removed
                    .set(true)
                val t: Runnable = DispatchRunnable(yubiInterface, 21, runnable)
                yubiInterface
                    .executor
                    .submit(t)
            }
            else -> {
                Context.c(target as Context, arg as Runnable)
            }
        }
    }
}
