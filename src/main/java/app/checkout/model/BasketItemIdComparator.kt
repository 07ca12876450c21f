/*
 * Orders elements by BasketItem id, casting both arguments, so non-BasketItem elements throw
 * ClassCastException.
 */
package app.checkout.model

import com.dralavia.sdk.internal.repository.data.BasketItem

class BasketItemIdComparator<T>() : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as BasketItem).id, (o2 as BasketItem).id)
    }
}
