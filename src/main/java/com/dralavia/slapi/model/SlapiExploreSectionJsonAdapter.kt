/*
 * Maps SlapiExploreSection to and from a JSON object through Moshi's streaming reader and writer.
 * fromJson walks the keys once and routes each one, through the options table, to one of a few
 * shared delegate adapters created from the Moshi instance at construction. Values are collected
 * in local variables. Only id, title and sectionType are required: a null for any of them throws
 * while reading, and a missing one throws after endObject. The other twenty fields default to
 * null, and toJson writes all twenty-three keys in the same order as options.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiExploreSectionJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiExploreSection>() {
    public override fun fromJson(reader: JsonReader): SlapiExploreSection {
        // Every local starts as null, so after the loop a null means the key was absent or, for
        // optional fields, was given as JSON null. The two cases are not told apart.
        var id: String? = null
        var title: String? = null
        var sectionType: String? = null

        var backgroundImage: String? = null
        var backgroundImageHeight: Int? = null
        var backgroundImageWidth: Int? = null
        var backgroundImages: List<SlapiExploreSectionBackgroundImage>? = null
        var button: String? = null
        var buttons: List<SlapiExploreSectionButton>? = null
        var link: String? = null
        var bodyText: String? = null
        var tags: List<String>? = null
        var layout: String? = null
        var items: List<SlapiExploreSectionItem>? = null
        var hasMore: Boolean? = null

        var titleColor: String? = null
        var backgroundColor: String? = null
        var bodyTextColor: String? = null
        var buttonColor: String? = null

        var bannerStyle: String? = null
        var imageUrl: String? = null
        var closable: Boolean? = null
        var template: String? = null
        reader.beginObject()
        // Keys are accepted in any order, and a key that appears twice keeps its last value.
        while (reader.hasNext()) {
            // Each index is the name's position in options, so inserting a name there shifts every
            // later branch. Example: "link" is the tenth name, so selectName returns 9 and the
            // value goes into link.
            when (reader.selectName(options)) {
                0 -> {
                    // The three required strings share stringAdapter. The elvis turns an explicit
                    // null into a JsonDataException that names the field and the reader path.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    sectionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionType", "sectionType", reader)
                }
                3 -> backgroundImage = nullableStringAdapter.fromJson(reader)
                4 -> backgroundImageHeight = nullableIntAdapter.fromJson(reader)
                5 -> backgroundImageWidth = nullableIntAdapter.fromJson(reader)
                // List fields read a whole JSON array through the element adapter Moshi resolves
                // for the element class. A JSON null gives a null list.
                6 -> backgroundImages = nullableListOfSlapiExploreSectionBackgroundImageAdapter.fromJson(reader)
                7 -> button = nullableStringAdapter.fromJson(reader)
                8 -> buttons = nullableListOfSlapiExploreSectionButtonAdapter.fromJson(reader)
                9 -> link = nullableStringAdapter.fromJson(reader)
                10 -> bodyText = nullableStringAdapter.fromJson(reader)
                11 -> tags = nullableListOfStringAdapter.fromJson(reader)
                12 -> layout = nullableStringAdapter.fromJson(reader)
                13 -> items = nullableListOfSlapiExploreSectionItemAdapter.fromJson(reader)
                14 -> hasMore = nullableBooleanAdapter.fromJson(reader)
                15 -> titleColor = nullableStringAdapter.fromJson(reader)
                16 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                17 -> bodyTextColor = nullableStringAdapter.fromJson(reader)
                18 -> buttonColor = nullableStringAdapter.fromJson(reader)
                19 -> bannerStyle = nullableStringAdapter.fromJson(reader)
                20 -> imageUrl = nullableStringAdapter.fromJson(reader)
                21 -> closable = nullableBooleanAdapter.fromJson(reader)
                22 -> template = nullableStringAdapter.fromJson(reader)
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked here, after the object is closed, so a missing one reports
        // the reader path past the whole object. Example: {"id":"a","title":"t"} reads fully and
        // then fails on sectionType.
        return SlapiExploreSection(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                sectionType = sectionType ?: throw Util.missingProperty("sectionType", "sectionType", reader),
                backgroundImage = backgroundImage,
                backgroundImageHeight = backgroundImageHeight,
                backgroundImageWidth = backgroundImageWidth,
                backgroundImages = backgroundImages,
                button = button,
                buttons = buttons,
                link = link,
                bodyText = bodyText,
                tags = tags,
                layout = layout,
                items = items,
                hasMore = hasMore,

                titleColor = titleColor,
                backgroundColor = backgroundColor,
                bodyTextColor = bodyTextColor,
                buttonColor = buttonColor,

                bannerStyle = bannerStyle,
                imageUrl = imageUrl,
                closable = closable,
                template = template,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SlapiExploreSection?) {
        // Writing null is refused with a NullPointerException, so callers with nullable values
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. With Moshi's JsonWriter, a name
        // followed by a null value is dropped unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sectionType")
        stringAdapter.toJson(writer, value_.sectionType)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value_.backgroundImage)
        writer.name("backgroundImageHeight")
        nullableIntAdapter.toJson(writer, value_.backgroundImageHeight)
        writer.name("backgroundImageWidth")
        nullableIntAdapter.toJson(writer, value_.backgroundImageWidth)
        writer.name("backgroundImages")
        nullableListOfSlapiExploreSectionBackgroundImageAdapter.toJson(writer, value_.backgroundImages)
        writer.name("button")
        nullableStringAdapter.toJson(writer, value_.button)
        writer.name("buttons")
        nullableListOfSlapiExploreSectionButtonAdapter.toJson(writer, value_.buttons)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("bodyText")
        nullableStringAdapter.toJson(writer, value_.bodyText)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("layout")
        nullableStringAdapter.toJson(writer, value_.layout)
        writer.name("items")
        nullableListOfSlapiExploreSectionItemAdapter.toJson(writer, value_.items)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.name("titleColor")
        nullableStringAdapter.toJson(writer, value_.titleColor)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("bodyTextColor")
        nullableStringAdapter.toJson(writer, value_.bodyTextColor)
        writer.name("buttonColor")
        nullableStringAdapter.toJson(writer, value_.buttonColor)
        writer.name("bannerStyle")
        nullableStringAdapter.toJson(writer, value_.bannerStyle)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("closable")
        nullableBooleanAdapter.toJson(writer, value_.closable)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value_.template)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of the appended text, so the builder never has to grow.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(SlapiExploreSection)")
    }

    /**
     * This order sets the indices used in fromJson. toJson does not read it and keeps its own key
     * order, so both must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "sectionType", "backgroundImage",
            "backgroundImageHeight", "backgroundImageWidth", "backgroundImages", "button", "buttons", "link",
            "bodyText", "tags", "layout", "items", "hasMore",
            "titleColor", "backgroundColor", "bodyTextColor", "buttonColor",
            "bannerStyle", "imageUrl", "closable", "template")

    /**
     * The last argument to moshi.adapter is a field label for Moshi's error reporting, not a JSON
     * key. That lets one adapter serve every field of the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "backgroundImage")

    /**
     * javaObjectType requests the boxed Integer, whose Moshi adapter accepts null. Both image
     * dimensions reuse this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "backgroundImageHeight")

    /**
     * The parameterized List type passes the element class to Moshi at runtime, which a plain
     * class literal cannot do.
     */
    private val nullableListOfSlapiExploreSectionBackgroundImageAdapter:
            JsonAdapter<List<SlapiExploreSectionBackgroundImage>?> =
            moshi.adapter<List<SlapiExploreSectionBackgroundImage>?>(Types.newParameterizedType(List::class.java,
            SlapiExploreSectionBackgroundImage::class.java), emptySet(), "backgroundImages")

    private val nullableListOfSlapiExploreSectionButtonAdapter:
            JsonAdapter<List<SlapiExploreSectionButton>?> =
            moshi.adapter<List<SlapiExploreSectionButton>?>(Types.newParameterizedType(List::class.java,
            SlapiExploreSectionButton::class.java), emptySet(), "buttons")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val nullableListOfSlapiExploreSectionItemAdapter:
            JsonAdapter<List<SlapiExploreSectionItem>?> = moshi.adapter<List<SlapiExploreSectionItem>?>(
            Types.newParameterizedType(List::class.java, SlapiExploreSectionItem::class.java), emptySet(), "items")

    /**
     * Shared by hasMore and closable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasMore")
}
