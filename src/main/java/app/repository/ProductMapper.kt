/*
 * Turns SlapiItem responses from the API into Product values, and defines sample categories and
 * products built the same way. toProduct fills each Product argument from the item, calling
 * toPrice for the base price and toCategory to convert the category tree. It then appends
 * Instagram posts to the image list and derives resell extra data from the tags. The finished
 * product is passed through the session's product mapper, which is read from SlSessionState at
 * each call. toProductPair joins a product with store stock.
 */
package app.repository

import android.net.Uri
import com.dralavia.sdk.internal.common.Tag
import com.dralavia.sdk.internal.repository.ExtraData
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiInstagramItem
import com.dralavia.slapi.model.SlapiItem
import app.dralavia.OfferType
import productdetails.StoreStock
import java.math.BigDecimal
import app.basket2.Price
import app.config.SlSessionState

// Sample data

val hoodiesCategory = ProductCategory(
    "Hoodies and sweatshirts",
    "code",
    listOf(
        ProductCategory(
            "Hoodies",
            "code",
            emptyList()
        ),
        ProductCategory(
            "Sweatshirts",
            "code",
            emptyList()
        )
    )
)

/**
 * Arguments are positional in the same order toProduct uses, so this coat has a 900 SEK price, a
 * 0.0 discount percentage, a 200 SEK discount amount and a 700 SEK store red price. The flag that
 * toProduct always sets to true is false here.
 */
val teddyCoatProduct = Product(
    "acme-SE-1123955004007-202206",
    "1123955",
    "acme",
    "1123955004",
    listOf(
        "07314305182976", "07415160701033"
    ),
    "Long teddy coat",
    "Acme",
    "Jackets",
    listOf(
        ProductCategory(
            "Coats",
            "clothing_jacketscoats_coats",
            emptyList()
        ),
        ProductCategory(
            "Coats & Jackets",
            "clothing_jacketscoats_all",
            emptyList()
        ),
        ProductCategory(
            "Clothing",
            "clothing_all",
            emptyList()
        ),
    ),
    "SEK",
    "Feel the fluff! This long faux-fur teddy coat is like an ever-lasting hug. A long teddy coat with a shirt collar, button up fastening and two slant pockets.",
    "Small",
    null,
    ProductComposition(
        "Shell: Polyester 100% Lining: Polyester 100%"
    ),
    emptyList(),
    listOf(
        ProductImage(
            "https://assets.example/assets/002/2f/58/2f58bc938059822fa4fed5c6734baf092dd8e3e6_lg-1.jpg",
            ProductMediaType.LOOKBOOK,
            "https://assets.example/assets/002/2f/58/2f58bc938059822fa4fed5c6734baf092dd8e3e6_m-1.jpg",
            "https://assets.example/assets/002/2f/58/2f58bc938059822fa4fed5c6734baf092dd8e3e6_xs-1.jpg",
        ),
        ProductImage(
            "https://assets.example/assets/002/2f/58/2f58bc938059822fa4fed5c6734baf092dd8e3e6_lg-1.jpg",
            ProductMediaType.LOOKBOOK,
            "https://assets.example/assets/002/2f/58/2f58bc938059822fa4fed5c6734baf092dd8e3e6_m-1.jpg",
            "https://assets.example/assets/002/2f/58/2f58bc938059822fa4fed5c6734baf092dd8e3e6_xs-1.jpg",
        ),
        ProductImage(
            "https://assets.example/assets/002/db/df/dbdf81db34d718628e0552d07e022cafc4f381d1_lg-1.jpg",
            ProductMediaType.FABRIC_SWATCH,
            "https://assets.example/assets/002/db/df/dbdf81db34d718628e0552d07e022cafc4f381d1_m-1.jpg",
            "https://assets.example/assets/002/db/df/dbdf81db34d718628e0552d07e022cafc4f381d1_xs-1.jpg",
        )
    ),
    emptyList(),
    null,
    Price(BigDecimal("900.0"), "SEK"),
    0.0,
    Price(BigDecimal("200.0"), "SEK"),
    "Dark green",
    null,
    null,
    Price(BigDecimal("700.0"), "SEK"),
    false,
    "1123955004007",
    "202206",
    listOf("Store", "Online"),
    listOf(
        Tag("PLANET POWER", OfferType.Promotion)
    ),
    null,
    null,
    "HAPI_REVE_Excel_Instagram",
    emptyList(),
    "266543223",
    ExtraData()
)

/**
 * A copy that differs from teddyCoatProduct only in integrationSource, so its tags and extra data
 * are those of the coat.
 */
val resellProduct = teddyCoatProduct.copy(
    integrationSource = "resellapp",
)

/**
 * Missing text fields become "" and missing lists become empty, but an empty size becomes null. A
 * null inventoryId throws. The session's product mapper, when set, replaces the mapped
 * product.
 */
fun SlapiItem.toProduct(): Product = Product(
    id,
    productNo,
    brand,
    articleNo,
    barCodes ?: emptyList(),
    title ?: "",
    division ?: "",
    department ?: "",
    categories?.map(SlapiCategory::toCategory) ?: emptyList(),
    currency,
    description ?: "",
    sizeName?.takeIf { it.isNotEmpty() },
    onlineUrl,
    ProductComposition(composition),
    productCareInstructions?.let { instructions ->
        listOfNotNull(
            instructions.washing,
            instructions.drying,
            instructions.dryCleaning,
            instructions.ironing,
            instructions.bleach
        ).filter { it.isNotEmpty() }
    } ?: emptyList(),
    (images?.map { image ->
        ProductImage(
            image.imageUrl,
            ProductMediaType.values().firstOrNull { it.type == image.imageType },
            image.imageUrlMedium,
            image.imageUrlSmall
        )
    }?.toMutableList() ?: mutableListOf()).apply {
        // Instagram posts are appended as style images, without duplicates
        addAll(
            mutableListOf<SlapiInstagramItem>()
                .apply {
                    // The single instagramImage is added before the list, and distinctBy keeps the
                    // first item per key, so on a clash the single image wins. All style images
                    // land after every API image.
                    instagramImage?.let { add(it) }
                    // The key is the user name plus the URL's encoded path, so host and query are
                    // ignored: the same user's image at two hosts, or with different query
                    // strings, counts as one post.
                    addAll(instagramImages ?: emptyList())
                }
                .distinctBy { it.instagramUserName + Uri.parse(it.instagramImageUrl).encodedPath }
                .map { ProductImage(it.instagramImageUrl, ProductMediaType.STYLE, username = it.instagramUserName) }
        )
    },
    emptyList(),
    typeOfDiscount,
    toPrice(),
    discountPercentage?.let { it / 100f } ?: 0.0,
    discountInCurrency?.let { Price(it, currency) },
    colorName,
    discountPercentageBeforeBasketDiscountApplied?.let { it / 100f },
    discountPercentageAddedBy3For2?.let { it / 100f },
    redPriceStores?.let { Price(it, currency) },
    true,
    variantNo,
    season,
    channels ?: emptyList(),
    tags.filter { !it.startsWith("resell-") }.map(::Tag),
    promotionClientHeader,
    promotionClientText,
    integrationSource,
    styleWith,
    inventoryId!!,
    // Resell tags carry the condition and the batch number after their first '-'
    tags
        .filter { it.startsWith("resell", ignoreCase = true) }
        .map { it.substringAfter("-", it) }
        .let { resellTags ->
            val condition = resellTags
                .firstOrNull { it.uppercase().startsWith("CONDITION") }
                ?.let { it.substringAfter(":", it) }
            // matches needs the whole string to be two letters followed by four digits, hence
            // take(6) first: a tag resell-ab1234-x becomes ab1234-x, then ab1234, which matches. A
            // resell tag with no '-' keeps its full text.
            val batchNrPattern = Regex("([a-zA-Z]{2}\\d{4})", RegexOption.IGNORE_CASE)
            // The batch number is the first such match. The condition is the text after ':' in the
            // first tag starting with CONDITION in any case, or the whole tag when it has no ':'.
            // Either is null when no tag qualifies. Example: resell-condition:good gives good.
            ExtraData(
                resellTags
                    .map { it.take(6) }
                    .firstOrNull { batchNrPattern.matches(it) },
                condition
            )
        }
).let { product ->
    SlSessionState.sessionHelper.productMapper?.map(product) ?: product
}

/**
 * The online price is used only when channels is exactly ["Online"]. Null channels or
 * ["Store", "Online"] fall back to the store price. The result is null when the chosen price is
 * missing.
 */
fun SlapiItem.toPrice(): Price? =
    if (channels?.size == 1 && channels?.get(0) == "Online") whitePriceOnline?.let { Price(it, currency) }
    else whitePriceStores?.let { Price(it, currency) }

/**
 * Converts the category and its subcategories recursively; a null subCategories becomes an empty
 * list, so leaves never hold null.
 */
fun SlapiCategory.toCategory(): ProductCategory = ProductCategory(
    name,
    code,
    subCategories?.map(SlapiCategory::toCategory) ?: emptyList()
)

/**
 * Pairs this product with the given store stock as a ProductWithStoreStock.
 */
fun Product.toProductPair(that: StoreStock): ProductWithStoreStock = ProductWithStoreStock(this, that)
