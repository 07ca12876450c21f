/*
 * Gives the view model's names to explore UI types. OpenBanner and OpenSearch both name OpenLink,
 * so they are one type and a type check cannot tell them apart.
 */
package explore

// The view model's names for the destinations ExploreFragment handles.
typealias OpenStoreSelector = app.explore.ui.ShowMessage
typealias OpenMenu = app.explore.ui.NoOpAction
typealias OpenProduct = app.explore.ui.ProductDetails
typealias OpenBanner = app.explore.ui.OpenLink
typealias OpenSearch = app.explore.ui.OpenLink
typealias OpenStoreInfo = app.explore.ui.ExploreNavigateBack
typealias OpenCoffeeCard = app.explore.ui.LoadAction
typealias OpenScanner = app.explore.ui.ExploreReload
