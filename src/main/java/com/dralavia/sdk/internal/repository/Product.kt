/*
 * Holds one catalog product as an immutable value that Android can pass between components as a
 * Parcelable. Its helper methods derive display data from the fields: they pick images by
 * media-type priority, compute flags, build a discount label from the session's label colors, and
 * choose a top-level category. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order. Nullable objects and doubles are preceded by an int presence marker
 * (0 or 1), and object lists are preceded by their size.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.repository.ProductComposition
import app.repository.ProductImage
import app.repository.ProductMediaType
import app.repository.ProductReference
import com.dralavia.sdk.internal.common.Tag
import app.config.SlSessionState
import format.toDiscountFormattedString
import app.product.LabelData
import app.basket2.Price
import app.common.hasFinalSaleTag
import java.util.LinkedList
import java.util.Locale

@Keep
data class Product(
    val id: String,
    val productNo: String?,
    val brand: String,
    val articleNo: String?,
    val barCodes: List<String>,
    val name: String,
    val division: String,
    val department: String?,
    val categories: List<ProductCategory>,
    val currency: String?,
    val description: String,
    val sizeName: String?,
    val onlineUrl: String?,
    val composition: ProductComposition,
    val careInstructions: List<String>,
    val images: List<ProductImage>,
    val related: List<ProductReference>,
    val typeOfDiscount: String?,
    val originalPrice: Price?,
    val discountPercentage: Double,
    val discountInCurrency: Price?,
    val colorName: String?,
    val discountPercentageBeforeBasketDiscount: Double?,
    val discountPercentageAddedBy3For2: Double?,
    val discountPrice: Price?,
    val showDiscountLabel: Boolean = true,
    val variantNo: String? = null,
    val season: String,
    val channels: List<String>,
    val tags: List<Tag>,
    val promotionClientHeader: String?,
    val promotionClientText: String?,
    val integrationSource: String?,
    val styleWith: List<String>?,
    val inventoryId: String,
    val extraData: ExtraData,
) : Parcelable {

    /**
     * Tries ENVIRONMENTAL, then LOOKBOOK, then DESCRIPTIVE_STILL_LIFE, then any image that is not
     * a fabric swatch. For example, [FABRIC_SWATCH, STYLE, LOOKBOOK] yields the LOOKBOOK image,
     * and a list of only swatches yields null.
     */
    fun coverImage() = images.firstOrNull { it.type == ProductMediaType.ENVIRONMENTAL }
        ?: images.firstOrNull { it.type == ProductMediaType.LOOKBOOK }
        ?: images.firstOrNull { it.type == ProductMediaType.DESCRIPTIVE_STILL_LIFE }
        ?: images.firstOrNull { it.type != ProductMediaType.FABRIC_SWATCH }

    /**
     * This is true only if some image is not a FABRIC_SWATCH, because imageCollection drops
     * swatches.
     */
    fun hasImage() = imageCollection().isNotEmpty()
    fun isFinalSale() = hasFinalSaleTag(tags)
    /**
     * This requires exactly one channel, and it must be "Online". For example, ["Online", "Store"]
     * and an empty list both give false.
     */
    fun isOnlineOnly() = channels.size == 1 && channels[0] == "Online"
    /**
     * This is true when at least one of variantNo or articleNo is non-null and non-empty.
     */
    fun isWishlistAble() = !(variantNo.isNullOrEmpty() && articleNo.isNullOrEmpty())
    /**
     * The comparison ignores case by lowercasing with Locale.ROOT. A null integrationSource gives
     * false.
     */
    fun isResellItem() = integrationSource?.lowercase(Locale.ROOT) == "resellapp"
    /**
     * A label is produced only when the pre-basket discount is non-null, above zero, and
     * showDiscountLabel is set. For example, 0.0 or null returns null. The colors come from the
     * global session labels, which are read even when no label results.
     */
    fun discountLabelData(): LabelData? {
        val labels = SlSessionState.sessionHelper.labels
        return discountPercentageBeforeBasketDiscount
            ?.takeIf { showDiscountLabel && it > 0 }
            ?.let { discount ->
                LabelData(
                    backgroundColor = labels.discount.backgroundColorCompose,
                    textColor = labels.discount.textColorCompose,
                    text = discount.toDiscountFormattedString()
                )
            }
    }

    /**
     * A null sizeName stays null. Otherwise it is uppercased with Locale.US so the result does not
     * depend on the device locale.
     */
    fun getSize() = ProductSize(
        variantNo = variantNo,
        sizeName = sizeName?.uppercase(Locale.US)
    )

    /**
     * With an explicit type, this uses the first image of that type. Without one, it prefers
     * FABRIC_SWATCH, then DESCRIPTIVE_STILL_LIFE. The URL falls back from urlSmall to urlMedium to
     * url.
     */
    fun getColorSwatch(productImageType: ProductMediaType? = null) = ProductColorSwatch(
        articleNo = articleNo,
        colorName = colorName,
        imageUrl = (if (productImageType != null) {
            images.firstOrNull { it.type == productImageType }
        } else {
            images.firstOrNull { it.type == ProductMediaType.FABRIC_SWATCH }
                ?: images.firstOrNull { it.type == ProductMediaType.DESCRIPTIVE_STILL_LIFE }
        })?.let { it.urlSmall ?: it.urlMedium ?: it.url },
        type = if (productImageType != null) {
            images.firstOrNull { it.type == productImageType }?.type
        } else {
            images.firstOrNull { it.type == ProductMediaType.FABRIC_SWATCH }?.type
                ?: images.firstOrNull { it.type == ProductMediaType.DESCRIPTIVE_STILL_LIFE }?.type
        },
    )

    /**
     * This builds a new list on every call. Non-swatch, non-STYLE images keep their original
     * order, and STYLE images follow them in their own order.
     */
    fun imageCollection() = LinkedList<ProductImage>().apply {
        // Fabric swatches are left out; STYLE images come last.
        addAll(images.filter { it.type != ProductMediaType.FABRIC_SWATCH && it.type != ProductMediaType.STYLE })
        addAll(images.filter { it.type == ProductMediaType.STYLE })
    }

    /**
     * Tries DESCRIPTIVE_STILL_LIFE, then DESCRIPTIVE_DETAIL, then any image that is neither a
     * swatch nor STYLE. It returns null if none match.
     */
    fun thumbnailImage() =
        images.firstOrNull { it.type == ProductMediaType.DESCRIPTIVE_STILL_LIFE }
            ?: images.firstOrNull { it.type == ProductMediaType.DESCRIPTIVE_DETAIL }
            ?: images.firstOrNull { it.type != ProductMediaType.FABRIC_SWATCH && it.type != ProductMediaType.STYLE }

    /**
     * When both men_all and women_all are present, this returns a new "unisex_all" category that
     * is not in categories and has no subcategories.
     */
    fun getTopCategory(): ProductCategory? {
        val isUnisex = categories.any { it.code == "men_all" } &&
                categories.any { it.code == "women_all" }
        if (isUnisex)
            return ProductCategory(
                name = "Unisex",
                code = "unisex_all",
                subCategories = emptyList(),
            )
        // List order decides here, not the order of the codes. For example, [children_all,
        // women_all] returns children_all. It returns null when none of the three codes appear.
        return categories.firstOrNull {
            it.code == "women_all"
                    || it.code == "men_all"
                    || it.code == "children_all"
        }
    }

    override fun describeContents() = 0

    /**
     * Every write here is matched one-to-one, in the same order, by a read in createFromParcel.
     * Adding, removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(productNo)
        writeString(brand)
        writeString(articleNo)
        writeStringList(barCodes)
        writeString(name)
        writeString(division)
        writeString(department)
        // Categories and images are written inline, as a size followed by each element's own
        // writeToParcel, with no class name. They are read back through the matching CREATOR.
        writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }
        writeString(currency)
        writeString(description)
        writeString(sizeName)
        writeString(onlineUrl)
        composition.writeToParcel(dest, flags)
        writeStringList(careInstructions)
        writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }

        // Related references and tags go through writeParcelable, which also records the class.
        // The reader therefore uses readParcelable with a class loader.
        writeInt(related.size)
        for (reference in related) {
            writeParcelable(reference, flags)
        }
        writeString(typeOfDiscount)
        // The 0/1 marker tells the reader whether a Price follows. Without it, a null price could
        // not be told apart from the next field.
        if (originalPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            originalPrice.writeToParcel(dest, flags)
        }
        writeDouble(discountPercentage)
        if (discountInCurrency == null) {
            writeInt(0)
        } else {
            writeInt(1)
            discountInCurrency.writeToParcel(dest, flags)
        }
        writeString(colorName)
        // Nullable doubles use the same marker scheme, and the double itself is written only when
        // it is present.
        if (discountPercentageBeforeBasketDiscount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(discountPercentageBeforeBasketDiscount)
        }
        if (discountPercentageAddedBy3For2 == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(discountPercentageAddedBy3For2)
        }
        if (discountPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            discountPrice.writeToParcel(dest, flags)
        }
        // The boolean is stored as an int, and any nonzero value reads back as true.
        writeInt(if (showDiscountLabel) 1 else 0)
        writeString(variantNo)
        writeString(season)
        writeStringList(channels)
        writeInt(tags.size)
        for (tag in tags) {
            writeParcelable(tag, flags)
        }
        writeString(promotionClientHeader)
        writeString(promotionClientText)
        writeString(integrationSource)
        // styleWith may be null. createStringArrayList then returns null, which is why the reader
        // applies no !! to it.
        writeStringList(styleWith)
        writeString(inventoryId)
        extraData.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product = with(parcel) {
                Product(
                    id = readString()!!,
                    productNo = readString(),
                    brand = readString()!!,
                    articleNo = readString(),
                    barCodes = createStringArrayList()!!,
                    name = readString()!!,
                    division = readString()!!,
                    department = readString(),
                    categories = mutableListOf<ProductCategory>().apply {
                        // readInt() is evaluated once, when the range is built, so the count is
                        // read before any element is created from the same parcel.
                        for (i in 0 until readInt()) {
                            add(ProductCategory.CREATOR.createFromParcel(parcel))
                        }
                    },
                    currency = readString(),
                    description = readString()!!,
                    sizeName = readString(),
                    onlineUrl = readString(),
                    composition = ProductComposition.CREATOR.createFromParcel(parcel)!!,
                    careInstructions = createStringArrayList()!!,
                    images = mutableListOf<ProductImage>().apply {
                        for (i in 0 until readInt()) {
                            add(ProductImage.CREATOR.createFromParcel(parcel))
                        }
                    },
                    related = mutableListOf<ProductReference>().apply {
                        for (i in 0 until readInt()) {
                            // Elements are read with the ProductReference class loader and
                            // asserted non-null, so a null entry fails the whole read.
                            add(readParcelable<ProductReference>(ProductReference::class.java.classLoader)!!)
                        }
                    },
                    typeOfDiscount = readString(),
                    originalPrice = if (readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    discountPercentage = readDouble(),
                    discountInCurrency = if (readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    colorName = readString(),
                    discountPercentageBeforeBasketDiscount = if (readInt() == 0) null else readDouble(),
                    discountPercentageAddedBy3For2 = if (readInt() == 0) null else readDouble(),
                    discountPrice = if (readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    showDiscountLabel = readInt() != 0,
                    variantNo = readString(),
                    season = readString()!!,
                    channels = createStringArrayList()!!,
                    tags = mutableListOf<Tag>().apply {
                        for (i in 0 until readInt()) {
                            add(readParcelable<Tag>(Tag::class.java.classLoader)!!)
                        }
                    },
                    promotionClientHeader = readString(),
                    promotionClientText = readString(),
                    integrationSource = readString(),
                    styleWith = createStringArrayList(),
                    inventoryId = readString()!!,
                    extraData = ExtraData.CREATOR.createFromParcel(parcel),
                )
            }

            // The framework uses this to size arrays, and it returns them filled with nulls.
            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }
}
