package app.di;

/**
 * Holds only the application-wide component, stored as given without a null check.
 */
public final class SingletonHolder {
    public final AppComponent singletonComponent;

    public SingletonHolder(
            AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
