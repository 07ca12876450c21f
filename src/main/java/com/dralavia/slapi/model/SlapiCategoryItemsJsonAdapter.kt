/*
 * Converts SlapiCategoryItems to and from JSON with Moshi's streaming reader and writer. Child
 * adapters are looked up once in the constructor and reused on every call. fromJson matches each
 * key against options by index and keeps its value in a local. Only after the object closes does
 * it check the three required fields and build the result. toJson writes all eight properties in a
 * fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiCategoryItemsJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCategoryItems>() {

    /**
     * The positions 0..7 in this list are the branch numbers in fromJson, so reordering or
     * inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items", "colorGroups", "sizeNames", "categoryNames", "totalCount",
        "nextPageOffset", "hasMore", "filters"
    )
    private val listOfSlapiItemAdapter: JsonAdapter<List<SlapiItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SlapiItem::class.java), emptySet(), "items")

    /**
     * Shared by colorGroups, sizeNames and categoryNames, which all have the same list type.
     */
    private val nullableListOfSlapiFacetValueHolderAdapter: JsonAdapter<List<SlapiFacetValueHolder>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SlapiFacetValueHolder::class.java),
            emptySet(), "colorGroups"
        )

    /**
     * Uses the boxed Integer type so that a JSON null gives a null totalCount; intAdapter below
     * serves the required primitive offset.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nextPageOffset")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    private val nullableListOfSlapiCategoryFilterAdapter: JsonAdapter<List<SlapiCategoryFilter>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SlapiCategoryFilter::class.java),
            emptySet(), "filters"
        )

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SlapiCategoryItems {
        reader.beginObject()

        var items: List<SlapiItem>? = null
        var colorGroups: List<SlapiFacetValueHolder>? = null
        var sizeNames: List<SlapiFacetValueHolder>? = null
        var categoryNames: List<SlapiFacetValueHolder>? = null
        var totalCount: Int? = null
        var nextPageOffset: Int? = null
        var hasMore: Boolean? = null
        var filters: List<SlapiCategoryFilter>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed with its value, so extra fields do not fail
                    // parsing and the reader stays at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    items = listOfSlapiItemAdapter.fromJson(reader)
                    // A present but null items value fails here with unexpectedNull; an absent
                    // items key is reported after the loop instead.
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }

                1 -> colorGroups = nullableListOfSlapiFacetValueHolderAdapter.fromJson(reader)
                2 -> sizeNames = nullableListOfSlapiFacetValueHolderAdapter.fromJson(reader)
                3 -> categoryNames = nullableListOfSlapiFacetValueHolderAdapter.fromJson(reader)
                // Optional fields stay null when their key is absent or explicitly null.
                4 -> totalCount = nullableIntAdapter.fromJson(reader)
                5 -> {
                    nextPageOffset = intAdapter.fromJson(reader)
                    if (nextPageOffset == null) {
                        throw Util.unexpectedNull("nextPageOffset", "nextPageOffset", reader)
                    }
                }

                6 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    }
                }

                7 -> filters = nullableListOfSlapiCategoryFilterAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: {"items":[],"hasMore":true} passes the items check but leaves nextPageOffset
        // null, so the next check throws missingProperty for nextPageOffset.
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        if (nextPageOffset == null) {
            throw Util.missingProperty("nextPageOffset", "nextPageOffset", reader)
        }
        if (hasMore == null) {
            throw Util.missingProperty("hasMore", "hasMore", reader)
        }

        return SlapiCategoryItems(
            items, colorGroups, sizeNames, categoryNames, totalCount,
            nextPageOffset, hasMore, filters
        )
    }

    /**
     * Nullable properties are still passed to their adapters; whether a null is emitted or dropped
     * follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SlapiCategoryItems?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        listOfSlapiItemAdapter.toJson(writer, value.items)

        writer.name("colorGroups")
        nullableListOfSlapiFacetValueHolderAdapter.toJson(writer, value.colorGroups)

        writer.name("sizeNames")
        nullableListOfSlapiFacetValueHolderAdapter.toJson(writer, value.sizeNames)

        writer.name("categoryNames")
        nullableListOfSlapiFacetValueHolderAdapter.toJson(writer, value.categoryNames)

        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, value.totalCount)

        writer.name("nextPageOffset")
        intAdapter.toJson(writer, value.nextPageOffset)

        writer.name("hasMore")
        booleanAdapter.toJson(writer, value.hasMore)

        writer.name("filters")
        nullableListOfSlapiCategoryFilterAdapter.toJson(writer, value.filters)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is exact: a 21-character prefix, the 18-character class name and the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("SlapiCategoryItems")
            append(')')
        }
    }
}
