/*
 * Enumerates the kinds of form fields; Unspecified gets no label text.
 */
package app.cart.quantity

enum class FieldType {
    Name, Email, AddressLine1, AddressLine2, PostCode, City, State, Country, Phone, Instructions, Unspecified
}
