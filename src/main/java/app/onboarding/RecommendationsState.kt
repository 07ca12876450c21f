/*
 * Immutable recommendations state, starting as loading with no products and no error.
 */
package app.onboarding

import app.repository.ApiError
import com.dralavia.sdk.internal.repository.Product

data class RecommendationsState(
    val isLoading: Boolean = true,
    val recommendations: List<Product> = emptyList(),
    val error: ApiError? = null
)
