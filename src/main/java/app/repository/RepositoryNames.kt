package app.repository

// Other names callers and DI use for the same repositories.
typealias BaseRepository = ScopedRepository
typealias ExploreBannersRepository = ExploreRepository
typealias CheckoutRepository = StoreApiClient
typealias PurchaseHistoryRepository = PaymentRepository
typealias ProductsRepository = ApiWrapperRepository
