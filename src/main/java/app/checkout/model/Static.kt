/*
 * Holds an image URL with optional height and width.
 */
package app.checkout.model

data class Static(val imageUrl: String, val height: Int?, val width: Int?)
