/*
 * Exposes the app version API together with an inherited coroutine scope.
 */
package app.repository

import app.api.AppVersionApi

class ApiRepository(val api: AppVersionApi) : ScopedRepository()
