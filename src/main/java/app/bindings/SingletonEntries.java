/*
 * Read-only map of a single pair; get compares the key with the stored key via equals, and size is
 * fixed at 1.
 */
package app.bindings;

public final class SingletonEntries extends ReadOnlyMap {
  public final transient Object[] entries;

  public SingletonEntries(Object[] entries) {
    this.entries = entries;
  }

  @Override
  public Object get(Object key) {

    Object base = null;
    Object k1 = key;
    // A null key yields null without a lookup; a null stored key or a matched null value throws
    // NullPointerException through getClass().
    if (k1 != null) {
      // The single key sits at index 0, its value at index 1.
      Object e = entries[0];
      e.getClass();
      if (e.equals(k1)) { base = entries[1]; base.getClass(); }
    }
    if (base == null) {

      base = null;
    }
    return base == null ? null : (Object) base;
  }

  @Override
  public int size() {
    return 1;
  }
}
