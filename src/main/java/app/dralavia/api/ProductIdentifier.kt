/*
 * Wraps a product identifier string, typed as either an article or variant number.
 */
package app.dralavia.api

internal abstract class ProductIdentifier(val value: String) {
    class ArticleNumberIdentifier(articleNumber : String ) : ProductIdentifier(articleNumber)
    class VariantNumberIdentifier(variantNo: String) : ProductIdentifier(variantNo)
}
