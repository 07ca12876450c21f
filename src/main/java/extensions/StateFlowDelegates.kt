package extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KProperty

/** A [MutableStateFlow] used as a property delegate reads and writes its value. */
operator fun <T> MutableStateFlow<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

operator fun <T> MutableStateFlow<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
