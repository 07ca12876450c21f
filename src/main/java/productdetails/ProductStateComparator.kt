/*
 * Orders product states by variant number, with a null variant number first.
 */
package productdetails

class ProductStateComparator : Comparator<ProductState> {
    override fun compare(a: ProductState, b: ProductState): Int {
        return compareValues(a.product.variantNo, b.product.variantNo)
    }
}
