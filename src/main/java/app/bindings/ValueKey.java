/*
 * Overrides equals and hashCode, which hash-based collections use together to match keys.
 */
package app.bindings;

public final class ValueKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
