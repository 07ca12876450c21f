/*
 * Converts the API basket model into the app's Basket. Nullable API fields become defaults or
 * nulls, whole-number percentages become fractions, blank loyalty emails become null, and loyalty
 * offer type strings become typed offer details. SlapiBasketMapper exposes the same conversion as
 * a plain function. It also holds fixed sample baskets, an item, a discount and loyalty offers
 * built directly from the domain types rather than through the mapping.
 */
package com.dralavia.sdk.internal.repository.data

import app.basket2.Price
import app.checkout.model.FulfillmentMethod
import app.repository.teddyCoatProduct
import app.repository.toProduct
import com.dralavia.sdk.internal.repository.data.BasketItemPriceAdjustment.AdjustmentType
import com.dralavia.slapi.model.SlapiBasket
import java.math.BigDecimal
import java.time.ZonedDateTime

/**
 * Each money summary is paired with the basket currency into a Price, and optional prices stay
 * null when absent. Percent fields are divided by 100, so a checkoutDiscountPercent of 25 becomes
 * discount 0.25, and a missing basketLevelProgress becomes progress 0.0. A null item list maps to
 * an empty list. Every item takes the basket's storeId and uses its row position, as text, for its
 * id. Its price adjustment type is matched against AdjustmentType names ignoring case, falling
 * back to Unknown. Any shoppingMode other than exactly "FromStore" maps to InStore.
 */
fun SlapiBasket.toBasket(): Basket {
    return Basket(
        id = this.id,
        userId = this.userId,
        brand = this.brand,
        originalPrice = Price(this.whitePriceStoreSummary, this.currency),
        discountPrice = this.redPriceStoreSummary?.let { Price(it, this.currency) },
        checkoutDiscount = this.checkoutDiscount?.let { Price(it, this.currency) },
        studentDiscount = this.studentDiscount?.let { it / 100 },
        currency = this.currency,
        discount = this.checkoutDiscountPercent?.toDouble()?.let { it / 100 },
        bundle = BasketBundle(
            discount = this.basketLevelDiscount.toDouble() / 100,
            level = this.basketLevel,
            maxLevel = this.maxBasketLevel,
            progress = (this.basketLevelProgress ?: 0.0) / 100
        ),
        xForYInformation = this.xForYInformations?.map { it ->
            XForYInformation(it.text, it.sticker,it.bundleId)
        },
        items = this.itemsInBasket?.map { it ->
            BasketItem(
                id = it.itemRowPosition.toString(),
                product = it.item.toProduct(),
                bundleId = it.bundleId,
                paused = it.isPaused,
                storeId = this.storeId,
                gtin = it.gtin,
                tagType = it.tagType,
                tagInformation = it.tagInformation,
                serial = it.serial,
                itemRowPosition = it.itemRowPosition,
                priceAdjustment = it.priceAdjustment?.let { priceAdjustment ->
                    BasketItemPriceAdjustment(
                        type = AdjustmentType.values().find { adj ->
                            adj.name.lowercase() == priceAdjustment.type.lowercase()
                        } ?: AdjustmentType.Unknown,
                        value = priceAdjustment.adjustment,
                    )
                }
            )
        } ?: listOf(),
        storeId = this.storeId,
        shoppingMode = if (this.shoppingMode == "FromStore") FulfillmentMethod.FromStore else FulfillmentMethod.InStore,
        basketDiscount = this.basketDiscount?.let {
            // Only the discount percentage is carried over; the basket discount stays null when
            // the API sends none.
            BasketDiscount(
                discountPercentage = it.discountPercentage,
            )
        },
        loyaltyOffers = this.loyaltyOffers?.let { loyalty ->
            BasketLoyaltyOffers(
                businessPartnerId = loyalty.businessPartnerId,
                loyaltyId = loyalty.loyaltyId,
                email = loyalty.email.lowercase().ifBlank { null },
                offers = loyalty.campaignOffers.map {
                    // Campaign offers come first in the combined list, then coupons. discountType
                    // picks the detail variant: "Total100Percent" and "TotalPercent" both yield
                    // TotalPercent, and any unrecognized type yields Unknown rather than failing.
                    // Start and end times must be ISO zoned date-time text, since
                    // ZonedDateTime.parse throws on anything else and aborts the whole mapping.
                    LoyaltyDiscountOffer(
                        offerKey = it.offerKey,
                        offerPropositionId = it.offerPropositionId,
                        startDateTime = ZonedDateTime.parse(it.startDateTime),
                        endDateTime = ZonedDateTime.parse(it.endDateTime),
                        details = when (it.discountType) {
                            "AmountTotal" -> LoyaltyDiscountOffer.Details.AmountTotal(
                                amount = it.amount
                            )
                            "AmountOnItem" -> LoyaltyDiscountOffer.Details.AmountOnItem(
                                amount = it.amount,
                                selectedItemBasketPosition = it.itemPositionInBasket,
                            )
                            "PercentOnItem" -> LoyaltyDiscountOffer.Details.PercentOnItem(
                                percent = it.percent,
                                selectedItemBasketPosition = it.itemPositionInBasket,
                            )
                            "PercentMostExpensive" ->
                                LoyaltyDiscountOffer.Details.PercentMostExpensive(
                                    percent = it.percent,
                                )
                            "Total100Percent" ->
                                LoyaltyDiscountOffer.Details.TotalPercent(
                                    percent = it.percent
                                )
                            "TotalPercent" -> LoyaltyDiscountOffer.Details.TotalPercent(
                                percent = it.percent
                            )
                            else -> LoyaltyDiscountOffer.Details.Unknown
                        }
                    )
                } + loyalty.couponOffers.map {
                    // Coupon offers have no type switch and always become Coupon details holding
                    // only the amount; their dates are parsed the same strict way.
                    LoyaltyDiscountOffer(
                        offerKey = it.offerKey,
                        offerPropositionId = it.offerPropositionId,
                        startDateTime = ZonedDateTime.parse(it.startDateTime),
                        endDateTime = ZonedDateTime.parse(it.endDateTime),
                        details = LoyaltyDiscountOffer.Details.Coupon(
                            amount = it.amount
                        )
                    )
                }
            )
        }
    )
}

/**
 * Wraps the extension function for callers that prefer an object call, and keeps ready-made domain
 * values that never pass through the mapping.
 */
object SlapiBasketMapper {
fun toBasket(basket: SlapiBasket) = basket.toBasket()
val sampleItem = BasketItem(
    id = "1",
    product = teddyCoatProduct,
    bundleId = null,
    storeId = "SE1234",
    gtin = "07880610601032",
    tagType = "",
    tagInformation = null,
    serial = "",
    itemRowPosition = 0,
    paused = false
)

/**
 * Minimal basket with no items and no discounts, priced at 200 SEK, with the bundle at level 0 of
 * 5 and progress 0.36 on the 0..1 scale the mapper produces.
 */
val sampleBasket = Basket(
    id = "dadb0c9b-e7a1-4f3a-b25c-acadd2e4ce8d",
    userId = "a7ecc531-f568-40db-b621-afd340945982",
    brand = "samplebrand",
    originalPrice = Price(BigDecimal(200), "SEK"),
    discountPrice = null,
    checkoutDiscount = null,
    studentDiscount = null,
    currency = "SEK",
    discount = null,
    bundle = BasketBundle(
        discount = 0.0,
        level = 0,
        maxLevel = 5,
        progress = 0.36
    ),
    xForYInformation = null,
    items = listOf(),
    storeId = "SE1234",
    shoppingMode = FulfillmentMethod.InStore,
    basketDiscount = null,
    loyaltyOffers = null,
)

/**
 * The figures agree: 200 SEK minus the 50 SEK checkout discount gives the 150 SEK discount price,
 * and 50 / 200 gives discount 0.25.
 */
val discountedSampleBasket = sampleBasket.copy(
    originalPrice = Price(BigDecimal(200), "SEK"),
    discountPrice = Price(BigDecimal(150), "SEK"),
    checkoutDiscount = Price(BigDecimal(50), "SEK"),
    discount = 0.25,
    bundle = BasketBundle(
        discount = 0.15,
        level = 4,
        maxLevel = 5,
        progress = 0.75
    ),
)

val basketDiscount = BasketDiscount(
    discountPercentage = BigDecimal(20)
)
/**
 * Holds one coupon offer and one campaign offer, the two kinds the mapper combines into a single
 * list.
 */
val basketLoyaltyOffers = BasketLoyaltyOffers(
    businessPartnerId = "100913132515496",
    loyaltyId = "3213658593",
    email = "shopper@mail.example",
    offers = listOf(
        LoyaltyDiscountOffer.FakeCoupon,
        LoyaltyDiscountOffer.FakeCampaign,
    )
)
}
