package ui.adapter

/** A holder that decides whether its view with transient state may be recycled. */
interface PaymentApi {
  fun canRecycle(): Boolean
}

/** A holder released when its view is recycled. */
interface OrderApi {
  fun release()
}
