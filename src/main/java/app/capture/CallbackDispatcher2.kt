/*
 * Routes many callback interfaces through one class. Each override casts receiver to the type its
 * id branch expects and forwards to it, so an id paired with the wrong receiver fails with
 * ClassCastException. Methods a, g and onUnderlayExpanded ignore id. The rest choose a branch by
 * id and send every unmatched id to their last branch. No state is kept besides the two
 * constructor values.
 */
package app.capture

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.text.Editable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.identity.common.internal.broker.InstallCertActivityLauncher
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsFragment
import java.io.IOException
import java.io.StringWriter
import u9.Task

/**
 * Shared callback implementation; [id] selects which behaviour runs for the captured [receiver].
 */
class CallbackDispatcher2(
    val id: Int,
    val receiver: Any
) : ValueListener,
    n3.b_2.c_2,
    b2.h_2,
    AdyenTextInputEditText.Listener,
    AdyenSwipeToRevealLayout.UnderlayListener,
    c8.a_2.a_3,
    b8.n_2.a_2,
    u9.b_2,
    u9.f_2,
    r7.e_2,
    ActivityResultCallback<Any?> {

    override fun a(value: Any?) {
        val sender = receiver as FirebaseMessaging
        val data = value as sc.e0_2
        val metadata = sender.g

        // The flag is read under metadata's lock after metadata.a() has run. A non-null metadata.c
        // wins; otherwise sender.a.g() decides.
        val isAutoInitEnabled = synchronized(metadata) {
            metadata.a()
            metadata.c ?: sender.a.g()
        }

        if (isAutoInitEnabled && data.h.a() != null) {
            // data.g is read under data's own lock, and data.f(0L) runs only when it was false.
            val syncScheduled = synchronized(data) {
                data.g
            }
            if (!syncScheduled) {
                data.f(0L)
            }
        }
    }

    override fun apply(input: Any?): Any? = when (id) {
        12 -> {
            val logSourceMetrics = receiver as b8.n_2
            val sqLiteDatabase = input as SQLiteDatabase
            // Id 12 first clears every row of log_event_dropped, then writes
            // logSourceMetrics.b.a() into last_metrics_upload_ms. That value is concatenated into
            // the SQL text, and the UPDATE has no WHERE, so it applies to every row of
            // global_log_event_state.
            sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
            sqLiteDatabase
                .compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                            logSourceMetrics.b.a()
                )
                .execute()
            null
        }
        13 -> {
            @Suppress("UNCHECKED_CAST")
            val data = receiver as MutableMap<Long, MutableSet<b8.n_2.b_2>>
            val cursor = input as Cursor

            // Id 13 groups rows by column 0, and a new key gets a fresh HashSet. For example, rows
            // (5,"a","x") and (5,"b","y") give key 5 one set holding both b_2 values built from
            // columns 1 and 2.
            while (cursor.moveToNext()) {
                val logEventDropped = cursor.getLong(0)
                val values = data.getOrPut(logEventDropped) { HashSet() }
                values.add(b8.n_2.b_2(cursor.getString(1), cursor.getString(2)))
            }
            null
        }
        else -> {
            val request = input as wc.r_2
            val encoder = wc.s_2.a

            // An IOException from the encoder is swallowed, so the logged and returned text is
            // whatever reached the writer before the failure.
            val logMessage = StringWriter().let { sw ->
                try {
                    encoder.a(sw, request)
                } catch (e: IOException) {
                }
                sw.toString()
            }

            Log.d("EventGDTLogger", "Session Event: $logMessage")

            // The bytes use the charset held in pn.a_2.b.
            logMessage.toByteArray(pn.a_2.b)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (id) {
            17 -> InstallCertActivityLauncher.j(receiver as InstallCertActivityLauncher, result as ActivityResult)

            else -> {
                val fragment = receiver as DeveloperSettingsFragment
                // Other ids take result as a Boolean, and false does nothing.
                val granted = result as Boolean
                if (granted) {
                    fragment.onPermissionGranted()
                }
            }
        }
    }

    /**
     * Each branch hands completer to the receiver and returns a fixed label string. Id 2 stores
     * nothing; it passes DispatchRunnable(request, 4, completer) to request.d.execute instead.
     */
    override fun e(completer: n3.b_2.a_2): String = when (id) {
        1 -> {
            val request = receiver as x.o_2
            request.d = completer
            "WaitForRepeatingRequestStart[$request]"
        }
        2 -> {
            val request = receiver as y.b_2
            request.d.execute(DispatchRunnable(request, 4, completer))
            "addCaptureRequestOptions"
        }
        else -> {
            val output = receiver as j0.c_2
            output.a = completer
            "SurfaceOutputImpl close future complete"
        }
    }

    override fun execute(): Any? = when (id) {
        9 -> (receiver as b8.d_2).n()
        else -> {
            val initializer = receiver as a8.k_2
            // The default branch passes each item of initializer.b.A() to initializer.c.a with 1,
            // in iteration order, and returns null.
            for (stat in initializer.b.A()) {
                initializer.c.a(stat, 1)
            }
            null
        }
    }

    override fun g(task: Task<*>): Any {
        val enqueued: Boolean
        // The Boolean result depends only on task.n(). Failing to delete the report file is logged
        // but still yields true.
        if (task.n()) {
            val report = task.j() as vb.f0_2
            val logger = i2.c_2.o
            logger.e("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file = report.b()
            if (file.delete()) {
                logger.e("Deleted report file: " + file.path)
            } else {
                logger.t("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i())
            enqueued = false
        }
        return enqueued
    }

    override fun h(value: Double): Double {
        return if (id == 4) {
            val rgb = receiver as ColorSpace.Rgb
            rgb.oetf.applyAsDouble(value)
        } else {
            val transferParams = receiver as b2.n_2
            // Piecewise curve: at or above e it is (b·v + c)^a + f, and below e it is d·v + g.
            // With a=2, b=1, c=0, d=0.5, e=1 and f=g=0, v=2 gives 4 and v=0.5 gives 0.25.
            if (value >= transferParams.e) {
                Math.pow(transferParams.b * value + transferParams.c, transferParams.a) + transferParams.f
            } else {
                transferParams.g + transferParams.d * value
            }
        }
    }

    override fun onTextChanged(editable: Editable) {
        when (id) {
            6 -> BcmcView.d(receiver as BcmcView, editable)
            else -> CardView.l(receiver as CardView, editable)
        }
    }

    override fun onUnderlayExpanded(swipeToRevealLayout: AdyenSwipeToRevealLayout) {
        PaymentMethodAdapter.g(receiver as PaymentMethodAdapter, swipeToRevealLayout)
    }
}
