/*
 * Lets a MutableStateFlow back a by property, reading and writing its value directly.
 */
package app.state

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow

operator fun <T> MutableStateFlow<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

operator fun <T> MutableStateFlow<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
