/*
 * Suspending extension that returns the result of the repository api's dynamicExplore call.
 */
package app.repository

suspend fun ExploreBannersRepository.getExplore() =
    api.dynamicExplore()
