package app.di;

import com.hm.dralavia.DralaViaApplication;

/**
 * Implemented by the application component to inject a DralaViaApplication.
 */
public interface ApplicationInjector {

    void injectApplication(DralaViaApplication base);
}
