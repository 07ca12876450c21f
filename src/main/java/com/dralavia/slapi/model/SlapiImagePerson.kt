/*
 * Two optional strings, name and type, either of which may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiImagePerson(
    val name: String?,
    val type: String?,
)
