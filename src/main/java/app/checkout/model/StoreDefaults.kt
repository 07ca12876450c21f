package app.checkout.model

/**
 * Store-related constant values and defaults.
 */
object StoreDefaults {
    /** Default store with fixed location and zipcode. */
    val defaultStore = PostalCode(
        name = "Los Angeles, Beverly hills",
        status = "California",
        isSelected = true,
        zipcode = "12345"
    )
}
