/*
 * Listener that runs one member injection for its activity, guarded by the activity's injected
 * flag.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.hm.dralavia.MainActivity;

/**
 * Performs member injection for a BaseDralaViaActivity when its context first becomes available.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseDralaViaActivity activity;

    public ContextAvailableListener(BaseDralaViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseDralaViaActivity activity = this.activity;
        // The flag is checked and set before injecting, so later context callbacks do not inject
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // The activity must be a MainActivity, or this cast throws ClassCastException before
            // inject is reached.
            MainActivity mainActivity = (MainActivity) activity;
            injector.inject();
        }
    }
}
