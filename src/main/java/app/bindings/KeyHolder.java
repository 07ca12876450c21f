/*
 * Overrides equals and hashCode; each body runs throw null, which raises NullPointerException.
 */
package app.bindings;

public final class KeyHolder {
  @Override
  public boolean equals(Object o) {
    throw null;
  }

  @Override
  public int hashCode() {
    throw null;
  }
}
