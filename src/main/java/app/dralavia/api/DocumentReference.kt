/*
 * Object delegating KProperty1 to SlapiDocument::document, reading the document property of any
 * SlapiDocument.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiDocument
import kotlin.reflect.KProperty1

object DocumentReference : KProperty1<SlapiDocument<Any?>, Any?> by SlapiDocument<Any?>::document
