/*
 * Lists the order states that status labels are chosen from.
 */
package app.orderview

enum class OrderStatus {
    Created, Shipped, Delivered, Cancelled, Unknown
}
