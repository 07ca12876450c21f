/*
 * Holds one explore section. Only id, title and sectionType are non-null; every other field,
 * including the background images, buttons, items, colour strings and closable flag, is nullable
 * and may be absent.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSection(
    val id: String,
    val title: String,
    val sectionType: String,
    val backgroundImage: String?,
    val backgroundImageHeight: Int?,
    val backgroundImageWidth: Int?,
    val backgroundImages: List<SlapiExploreSectionBackgroundImage>?,
    val button: String?,
    val buttons: List<SlapiExploreSectionButton>?,
    val link: String?,
    val bodyText: String?,
    val tags: List<String>?,
    val layout: String?,
    val items: List<SlapiExploreSectionItem>?,
    val hasMore: Boolean?,
    val titleColor: String?,
    val backgroundColor: String?,
    val bodyTextColor: String?,
    val buttonColor: String?,
    val bannerStyle: String?,
    val imageUrl: String?,
    val closable: Boolean?,
    val template: String?
)
