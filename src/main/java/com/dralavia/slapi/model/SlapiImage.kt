/*
 * Image record in which the type and main URL are required, while dimensions, version, smaller
 * URLs, asset details and person lists may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiImage(
    val imageType: String,
    val width: Int?,
    val height: Int?,
    val version: Int?,
    val imageUrl: String,
    val imageUrlMedium: String?,
    val imageUrlSmall: String?,
    val originalAssetId: String?,
    val fileName: String?,
    val models: List<SlapiImagePerson>?,
    val creators: List<SlapiImagePerson>?,
)
