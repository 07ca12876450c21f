package app.checkout.model

/**
 * Store-related constant values and defaults.
 */
object StoreDefaults {
    /** Default store with fixed location and zipcode. */
    val defaultStore = PostalCode(
        cityArea = "Los Angeles, Beverly hills",
        state = "California",
        postCode = "12345",
        deliveryAvailable = true
    )
}
