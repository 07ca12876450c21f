package app.di;

/**
 * Pairs the singleton and retained components. Both are stored exactly as given, with no null
 * check.
 */
public final class ComponentPair {
    public final AppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;

    public ComponentPair(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
