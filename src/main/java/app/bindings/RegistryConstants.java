/*
 * Defines ZERO, assigned 0 in a static block, so it is not a compile-time constant.
 */
package app.bindings;

import java.util.HashMap;

public final class RegistryConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        new HashMap<>();
    }
}
