/*
 * Creates the shared InstanceHolder lazily; synchronized keeps concurrent first calls from
 * creating two.
 */
package app.bindings;

public final class InstanceHolder {

    public static InstanceHolder instance;

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
    }
}
