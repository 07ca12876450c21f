package app.filter

// The stock filter that the catalogue calls send.
typealias CategoryFilter = app.dralavia.catalog.CatalogScope
