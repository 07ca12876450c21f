/*
 * Abstract Hilt ViewModelComponent base that exposes the ViewModel-map entry point
 * ViewModelProviderMap implements.
 */
package app.di;

public abstract class AbstractViewModelMapComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
