/*
 * Immutable key-value pair: both parts are fixed at construction, and setValue always throws
 * UnsupportedOperationException.
 */
package app.model;

import java.io.Serializable;

public final class SimpleEntry extends MapEntryBase implements Serializable {
    public final Object key;
    public final Object value;

    /**
     * Either part may be null; nothing is checked.
     */
    public SimpleEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final Object setValue(Object v) {
        throw new UnsupportedOperationException();
    }
}
