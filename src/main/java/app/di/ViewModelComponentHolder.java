package app.di;

/**
 * Keeps only the activity component. The singleton and retained arguments are not stored.
 */
public final class ViewModelComponentHolder {
    public final ActivityCImpl activityComponent;

    public ViewModelComponentHolder(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent,
            ActivityCImpl activityComponent) {
        this.activityComponent = activityComponent;
    }
}
