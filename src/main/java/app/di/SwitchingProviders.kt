package app.di

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Each provider builds its dependency once, through [AppComponent.SwitchingProvider]. */
internal object SwitchingProviders {
    @JvmStatic
    fun <T> create(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider(AppComponent.SwitchingProvider<T>(component, id))
}
