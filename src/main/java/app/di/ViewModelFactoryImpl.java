package app.di;

import factory.ViewModelComponentFactory;

/**
 * Bundles the singleton and retained components that ActivityCImpl hands over inside FactoryData.
 * Both are stored as given.
 */
public final class ViewModelFactoryImpl implements ViewModelComponentFactory {

    public final AppComponent singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public ViewModelFactoryImpl(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
