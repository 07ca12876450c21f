/*
 * Models a loyalty offer, identified by an offer key and a proposition id and bounded by start and
 * end times, whose discount kind is one of the sealed Details variants. The whole tree is made
 * Parcelable by hand. The outer object writes its scalar fields, then hands details to
 * writeParcelable, which records the concrete class so that class's CREATOR reads it back. Each
 * variant's parcel constructor must read fields in exactly the order its writeToParcel writes
 * them, or every later read in the parcel is misaligned. Equality and hashing use only the key and
 * the proposition id, never the dates or details.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.defaultDateTime
import java.math.BigDecimal
import java.time.ZonedDateTime

@Keep
data class LoyaltyDiscountOffer(
    val offerKey: String,
    val offerPropositionId: Long,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val details: Details,
) : Parcelable {

    /**
     * Variants split into CampaignDetails and Coupon; Coupon is the only variant that implements
     * Details directly, which is what isCoupon and isCampaign test.
     */
    @Keep
    sealed interface Details : Parcelable {
        /**
         * Checked per variant, only PercentOnItem and AmountOnItem return true; all others,
         * Unknown included, return false.
         */
        val requiresItemSelection: Boolean

        /**
         * Covers every variant except Coupon, including Unknown, so isCampaign is true for an
         * Unknown offer.
         */
        sealed interface CampaignDetails : Details

        @Keep
        data class AmountTotal(
            val amount: BigDecimal,
        ) : CampaignDetails, Parcelable {

            /**
             * The cast throws ClassCastException if the value at the parcel's current position is
             * not a BigDecimal, for example after a mismatched write order.
             */
            @Suppress("DEPRECATION")
            private constructor(parcel: Parcel) : this(
                parcel.readSerializable() as BigDecimal
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(amount)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val requiresItemSelection: Boolean = false

            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<AmountTotal> {
                    override fun createFromParcel(parcel: Parcel): AmountTotal {
                        return AmountTotal(parcel)
                    }

                    override fun newArray(size: Int): Array<AmountTotal?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        @Keep
        data class TotalPercent(
            val percent: BigDecimal,
        ) : CampaignDetails, Parcelable {

            @Suppress("DEPRECATION")
            private constructor(parcel: Parcel) : this(
                parcel.readSerializable() as BigDecimal
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(percent)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val requiresItemSelection: Boolean = false

            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<TotalPercent> {
                    override fun createFromParcel(parcel: Parcel): TotalPercent {
                        return TotalPercent(parcel)
                    }

                    override fun newArray(size: Int): Array<TotalPercent?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        @Keep
        data class PercentMostExpensive(
            val percent: BigDecimal,
        ) : CampaignDetails, Parcelable {

            @Suppress("DEPRECATION")
            private constructor(parcel: Parcel) : this(
                parcel.readSerializable() as BigDecimal
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(percent)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val requiresItemSelection: Boolean = false

            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<PercentMostExpensive> {
                    override fun createFromParcel(parcel: Parcel): PercentMostExpensive {
                        return PercentMostExpensive(parcel)
                    }

                    override fun newArray(size: Int): Array<PercentMostExpensive?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        @Keep
        data class PercentOnItem(
            val percent: BigDecimal,
            val selectedItemBasketPosition: Int?,
        ) : CampaignDetails, Parcelable {

            /**
             * Arguments are evaluated left to right, so the marker is read before the position. A
             * null position is written as [percent, 0]; position 3 is written as [percent, 1, 3],
             * and the reader sees 1 and then reads 3.
             */
            @Suppress("DEPRECATION")
            private constructor(parcel: Parcel) : this(
                parcel.readSerializable() as BigDecimal,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(percent)
                // A 0/1 marker precedes the optional position
                val position = selectedItemBasketPosition
                if (position == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(position)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * True regardless of whether selectedItemBasketPosition is set, so callers cannot use
             * this flag to tell whether a position has already been filled.
             */
            override val requiresItemSelection: Boolean = true

            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<PercentOnItem> {
                    override fun createFromParcel(parcel: Parcel): PercentOnItem {
                        return PercentOnItem(parcel)
                    }

                    override fun newArray(size: Int): Array<PercentOnItem?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        @Keep
        data class AmountOnItem(
            val amount: BigDecimal,
            val selectedItemBasketPosition: Int?,
        ) : CampaignDetails, Parcelable {

            /**
             * Same layout as PercentOnItem: the marker int, then the position only when the marker
             * is nonzero.
             */
            @Suppress("DEPRECATION")
            private constructor(parcel: Parcel) : this(
                parcel.readSerializable() as BigDecimal,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(amount)
                // A 0/1 marker precedes the optional position
                val position = selectedItemBasketPosition
                if (position == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(position)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override val requiresItemSelection: Boolean = true

            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<AmountOnItem> {
                    override fun createFromParcel(parcel: Parcel): AmountOnItem {
                        return AmountOnItem(parcel)
                    }

                    override fun newArray(size: Int): Array<AmountOnItem?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Not a CampaignDetails, so an offer carrying it has isCoupon true and isCampaign false.
         */
        @Keep
        data class Coupon(
            val amount: BigDecimal,
        ) : Details, Parcelable {

            @Suppress("DEPRECATION")
            private constructor(parcel: Parcel) : this(
                parcel.readSerializable() as BigDecimal,
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(amount)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val requiresItemSelection: Boolean = false

            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Coupon> {
                    override fun createFromParcel(parcel: Parcel): Coupon {
                        return Coupon(parcel)
                    }

                    override fun newArray(size: Int): Array<Coupon?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        @Keep
        data object Unknown : CampaignDetails, Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes one placeholder int so this object has a payload, and the CREATOR below
                // consumes exactly that int.
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val requiresItemSelection: Boolean = false

            @JvmField val CREATOR = object : Parcelable.Creator<Unknown> {
                override fun createFromParcel(parcel: Parcel): Unknown {
                    // The value is discarded, but it must be read so the parcel's position stays
                    // past this object's bytes.
                    parcel.readInt()
                    return Unknown
                }

                override fun newArray(size: Int): Array<Unknown?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Delegates to details, so the flag changes only when the variant changes.
     */
    val requiresItemSelection get() = details.requiresItemSelection

    /**
     * Reads in the same order writeToParcel writes. The !! operators throw if the key string or
     * the details come back null. The class loader is needed so the Details subclass recorded in
     * the parcel can be found.
     */
    @Suppress("DEPRECATION")
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readSerializable() as ZonedDateTime,
            parcel.readSerializable() as ZonedDateTime,
            parcel.readParcelable<Details>(LoyaltyDiscountOffer::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerKey)
        dest.writeLong(offerPropositionId)
        dest.writeSerializable(startDateTime)
        dest.writeSerializable(endDateTime)
        // writeParcelable stores the concrete class name before the variant's own fields, which is
        // how the reader picks the right CREATOR.
        dest.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides the data-class equals. A copy with different dates or details still equals the
     * original, so sets and maps keyed by offers keep only one of such copies.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoyaltyDiscountOffer
                && offerKey == other.offerKey
                && offerPropositionId == other.offerPropositionId
    }

    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal offers always hash equally. For
        // example, key K1 with id 5 hashes the string K1@5.
        return "$offerKey@$offerPropositionId".hashCode()
    }

    /**
     * isCoupon and isCampaign are mutually exclusive, and every Details variant makes exactly one
     * of them true.
     */
    val isCoupon
        get() = details is Details.Coupon

    val isCampaign
        get() = details is Details.CampaignDetails

    companion object {
        /**
         * Base that the Fake values below copy from. Because equality uses only key and id, any
         * offer with the same two fields compares equal to it.
         */
        val Empty = LoyaltyDiscountOffer(
                offerKey = "",
                offerPropositionId = 0,
                startDateTime = defaultDateTime,
                endDateTime = defaultDateTime,
                details = Details.Coupon(BigDecimal.ZERO),
        )
        /**
         * Companion properties initialize in declaration order; this CREATOR does not depend on
         * Empty, but the Fake values do.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<LoyaltyDiscountOffer> {
            override fun createFromParcel(parcel: Parcel): LoyaltyDiscountOffer {
                return LoyaltyDiscountOffer(parcel)
            }

            override fun newArray(size: Int): Array<LoyaltyDiscountOffer?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Must stay below Empty, since copy runs during companion initialization and would
         * otherwise be called on an uninitialized Empty. All five fields are overridden, so
         * nothing from Empty survives except through copy.
         */
        internal val FakeCoupon = Empty.copy(
                offerKey = "LCP0002",
                offerPropositionId = 9000000143,
                startDateTime = ZonedDateTime.parse("2023-10-20T11:16:17Z"),
                endDateTime = ZonedDateTime.parse("2035-12-31T22:59:59Z"),
                details = Details.Coupon(BigDecimal(50)),
        )

        /**
         * Uses TotalPercent, so it is a campaign that needs no item selection.
         */
        internal val FakeCampaign = Empty.copy(
                offerKey = "OFR38437",
                offerPropositionId = 294246170,
                startDateTime = ZonedDateTime.parse("2023-10-20T11:16:17Z"),
                endDateTime = ZonedDateTime.parse("2035-12-31T22:59:59Z"),
                details = Details.TotalPercent(BigDecimal(25)),
        )

        /**
         * Keeps FakeCampaign's key and id, so it equals FakeCampaign despite different details,
         * yet requiresItemSelection is true with a null position.
         */
        internal val FakeCampaignPercentOnItem = FakeCampaign.copy(
                details = Details.PercentOnItem(BigDecimal(25), null)
        )
    }
}
