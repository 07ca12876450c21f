package app.alneto

import app.checkout.model.PostalCode

/**
 * Delivery option selected in the Shop Local modal.
 */
sealed interface DeliveryOption {

    /**
     * No option chosen explicitly.
     *
     * @property storeName Name of the already selected store, if any.
     * @property bopisEnabled Whether pick up in store is enabled; null when unknown.
     * @property bossEnabled Whether ship to store is enabled; null when unknown.
     */
    data class Unspecified(
        val storeName: String? = null,
        val bopisEnabled: Boolean? = null,
        val bossEnabled: Boolean? = null,
    ) : DeliveryOption {
        /**
         * Unspecified never carries a verified postcode, even when a store name or the enabled
         * flags are known, so reading it here always gives null.
         */
        override val latestVerifiedPostCode: PostalCode? get() = null
    }

    /**
     * Pick up in a store.
     *
     * @property storeId   Identifier of the chosen pick-up store.
     * @property storeName Display name of the chosen store.
     * @property storeOpeningHours  Optional opening-hours string for display.
     * @property latestVerifiedPostCode  Last verified postcode.
     */
    data class PickUp(
        val storeId: String,
        val storeName: String,
        val storeOpeningHours: String?,
        override val latestVerifiedPostCode: PostalCode?,
    ) : DeliveryOption

    /**
     * Delivery from a store.
     *
     * @property storeId   Identifier of the shipping store.
     * @property postCode  Postcode of the delivery address.
     * @property storeName Display name of the shipping store.
     * @property region    Optional region string.
     */
    data class Delivery(
        val storeId: String,
        val postCode: PostalCode?,
        val storeName: String,
        val region: String?,
    ) : DeliveryOption {
        /**
         * Mirrors the delivery postcode.
         */
        override val latestVerifiedPostCode: PostalCode? get() = postCode
    }

    /**
     * Latest verified postcode carried by the option; null for [Unspecified].
     */
    val latestVerifiedPostCode: PostalCode?
}
