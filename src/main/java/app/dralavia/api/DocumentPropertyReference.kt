/*
 * Singleton KProperty1 that delegates to SlapiDocument::document, so get or invoke reads that
 * property.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiDocument
import kotlin.reflect.KProperty1

object DocumentPropertyReference : KProperty1<SlapiDocument<Any?>, Any?> by SlapiDocument<Any?>::document
