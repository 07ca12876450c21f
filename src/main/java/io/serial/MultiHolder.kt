/*
 * Wraps one payload whose meaning is set by an integer kind. Each method casts the payload to the
 * type it needs, so calling a method that does not match the kind throws ClassCastException. Kind
 * 14 is a byte stream that writeKey, writeBytes and writeInt fill and toBytes reads. Kind 2 acts
 * as a stack through push and pop. The same object also serves as a task success listener, a task
 * continuation and a graph neighbor provider.
 */
package io.serial

import android.util.Log
import app.model.FocusStateUtils
import builtins.ClassMapper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import descriptors.ClassEntry
import encoding.EncodableObject
import graph.GraphSearch
import measurement.ComponentWrapper
import measurement.LogChannel
import measurement.MeasurementHost
import org.json.JSONObject
import pqc.KeyParameters
import pqc.PasteViewState
import registry.RegistryEntry
import registry.TypeRegistry
import settings.DefaultSettingsTransform
import settings.JsonSettingsTransform
import settings.SettingsData
import settings.V3SettingsTransform
import support.Cache
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference

// Holds a payload whose type depends on [kind]; each member works on one kind of payload.
class MultiHolder(val kind: Int, var payload: Any?) :
    OnSuccessListener<Void?>, SuccessContinuation<Void?, Any?>, GraphSearch.NeighborProvider {

    constructor(kind: Int) : this(kind, createPayload(kind))

    constructor(source: u9.g_2) : this(7, source)

    // Validates the public key chains against the parameters and keeps a copy of them.
    constructor(params: KeyParameters?, publicKeys: Array<ByteArray>?) : this(15, null) {
        if (params == null) {
            throw NullPointerException("params == null")
        }
        if (PasteViewState.hasNullEntry(publicKeys)) {
            throw NullPointerException("publicKey byte array == null")
        }
        // The count must equal keyCount, and each entry's length must then equal keyLength. For
        // example, with keyCount 2, an array of three entries fails here with wrong publicKey
        // size.
        if (publicKeys!!.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (i in publicKeys.indices) {
            if (publicKeys[i].size != params.keyLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        payload = PasteViewState.deepCopy(publicKeys)
    }

    companion object {
        fun newBuffer(): MultiHolder = MultiHolder(14)

        /**
         * Kinds not listed fall through to a registry lookup, whose result is cast to
         * RegistryEntry.
         */
        private fun createPayload(kind: Int): Any? = when (kind) {
            2 -> ArrayList<Any>()
            4 -> Cache()
            12 -> LinkedHashSet<Any>()
            14 -> ByteArrayOutputStream()
            16 -> ThreadLocal<Any?>()
            else -> TypeRegistry.lookup(RegistryEntry::class.java) as RegistryEntry
        }
    }

    /**
     * Kind 7 calls b on the wrapped source once the task succeeds.
     */
    override fun onSuccess(o: Void?) {
        (payload as u9.g_2).b()
    }

    // Direct supertypes of the class, each replaced by its mapped class when there is one.
    override fun neighborsOf(o: Any?): Iterable<*> {
        val schema = payload as ClassMapper
        val metadata = o as ClassEntry
        // Supertypes whose declaration is not a ClassEntry are dropped. When mapClass returns null
        // the original entry is kept, so there is at most one result per supertype.
        return metadata.typeConstructor.supertypes.asSequence()
            .mapNotNull { it.constructor.declaration?.original as? ClassEntry }
            .mapNotNull { schema.mapClass(it) ?: it }
            .toList()
    }

    fun toBytes(): ByteArray = (payload as ByteArrayOutputStream).toByteArray()

    /**
     * Resolves with the reference's current value, or fails with an ApiException if it is still
     * null, so the value must be set before the continuation runs.
     */
    override fun then(o: Void?): Task<Any?> {
        @Suppress("UNCHECKED_CAST")
        val atomic = payload as AtomicReference<Any?>
        val value = atomic.get()
        return if (value != null) Tasks.forResult(value) else Tasks.forException(ApiException(Status.g))
    }

    fun writeKey(k: EncodableObject) {
        try {
            (payload as ByteArrayOutputStream).write(k.getEncoded())
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun writeBytes(b: ByteArray) {
        try {
            (payload as ByteArrayOutputStream).write(b)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun getCache(): Cache = payload as Cache

    fun parseSettings(json: JSONObject): SettingsData {
        // getInt throws JSONException when settings_version is missing. Version 3 uses the V3
        // transform, and any other value logs an error and falls back to the default values.
        val settingsVersion = json.getInt("settings_version")
        val transform: JsonSettingsTransform = when (settingsVersion) {
            3 -> V3SettingsTransform()
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " +
                            settingsVersion + ". Using default settings values.",
                    null
                )
                DefaultSettingsTransform()
            }
        }
        return transform.parse(payload as FocusStateUtils, json)
    }

    // Removes and returns the last element.
    fun pop(): Any? {
        @Suppress("UNCHECKED_CAST")
        val l = payload as ArrayList<Any?>
        // An empty list throws IndexOutOfBoundsException, because the index becomes -1.
        return l.removeAt(l.size - 1)
    }

    fun push(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        val l = payload as ArrayList<Any?>
        l.add(o)
    }

    // Writes the value as four big-endian bytes.
    fun writeInt(value: Int) {
        val out = payload as ByteArrayOutputStream
        // write keeps only the low eight bits, so each shift picks one byte; 0x01020304 yields 01
        // 02 03 04.
        out.write(value ushr 24)
        out.write(value ushr 16)
        out.write(value ushr 8)
        out.write(value)
    }

    // Picks the log channel for the level and flags, then logs with up to three arguments.
    fun logMessage(level: Int, message: String, args: List<Any?>, fromService: Boolean, monitored: Boolean) {
        val multifactor = (payload as ComponentWrapper).host as MeasurementHost
        val verboseLog = multifactor.logger
        MeasurementHost.ensureInitialized(verboseLog)
        // Level 1 goes to debug, level 2 to an error channel, level 4 to detail and level 5 to a
        // warning channel. Level 3 and any other value go to info. For the error and warning
        // channels, fromService takes precedence over monitored.
        val tagged: LogChannel = when (level - 1) {
            0 -> verboseLog.debugLog
            1 -> if (fromService) verboseLog.serviceErrorLog else if (!monitored) verboseLog.unmonitoredErrorLog else verboseLog.errorLog
            3 -> verboseLog.detailLog
            4 -> if (fromService) verboseLog.serviceWarningLog else if (!monitored) verboseLog.unmonitoredWarningLog else verboseLog.warningLog
            else -> verboseLog.infoLog
        }
        // With no arguments or more than three, only the message is logged. The three-argument
        // call takes the message first.
        when (args.size) {
            1 -> tagged.logWithOne(args[0], message)
            2 -> tagged.logWithTwo(args[0], args[1], message)
            3 -> tagged.logWithThree(message, args[0], args[1], args[2])
            else -> tagged.log(message)
        }
    }

    override fun toString(): String = when (kind) {
        // Kind 11 renders its payload inside angle brackets, for example <abc>. Other kinds use
        // the default object string.
        11 -> "<" + (payload as String?) + '>'
        else -> super.toString()
    }
}
