/*
 * Order customer; every field is nullable and toOrder copies each one as it comes.
 */
package app.checkout.model

data class OrderCustomer(
    val userId: String?,
    val name: String?,
    val email: String?,
)
