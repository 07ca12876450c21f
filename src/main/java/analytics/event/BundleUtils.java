/*
 * Static helpers that snapshot a map as read-only, log an entry and then wrap one string in a
 * Bundle, and run a fixed call sequence on a target.
 */
package analytics.event;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import k1.h_2;
import registry.ListenerRegistry;

public final class BundleUtils {

    public static Map unmodifiableCopy(HashMap params) {
        // Copying first keeps later changes to params out of the returned view.
        return Collections.unmodifiableMap(new HashMap(params));
    }

    public static Bundle bundleOf(ListenerRegistry.Entry pair, String name, Object[] data, String key, String value) {
        pair.log(name, data);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void reset(h_2 target) {
        target.I();
        target.J();
        target.I();
        target.I();
    }
}
