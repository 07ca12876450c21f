/*
 * Picks the horizontal slide for an animated switch between product categories, based on where
 * each category sits in the given list. As a function of the animation scope, it looks up the list
 * index of the target and initial category and builds a content transform from them.
 */
package app.discover.filters

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import com.dralavia.sdk.internal.repository.ProductCategory

class CategorySortSelector(val categories : List<ProductCategory>) : (AnimatedContentTransitionScope<ProductCategory>) -> ContentTransform {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<ProductCategory>): ContentTransform {
        val selectedIndex = categories.indexOf(transitionScope.targetState)
        val prevIndex = categories.indexOf(transitionScope.initialState)

        // Moving to an earlier category, for example from index 2 to index 0, brings the new
        // content in from the right edge. Equal indices, or two categories both missing from the
        // list (indexOf gives -1 for each), take the else branch.
        return if (selectedIndex < prevIndex) {
            // going from right (from height to little)
            ContentTransform(
                slideInHorizontally(initialOffsetX = { it }),
                slideOutHorizontally(targetOffsetX = { -it })
            )
        } else {
            // going from left (from little to height)
            ContentTransform(
                slideInHorizontally(initialOffsetX = NegateInt),
                slideOutHorizontally(targetOffsetX = ToInt)
            )
        }
    }
}
