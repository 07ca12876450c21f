/*
 * Contract for injecting an activity's members; ActivityCImpl implements it and
 * ContextAvailableListener calls it once per activity.
 */
package app.di;

public interface ActivityInjector {

    void inject();
}
