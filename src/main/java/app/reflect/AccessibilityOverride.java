package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityOverride {
  /**
   * Make {@code field} accessible if necessary.
   *
   * @param field object to change
   */
  public abstract void makeAccessible(AccessibleObject field);

  /**
   * Initialize a single static instance that will be used for all invocations.
   */
  public static final AccessibilityOverride accessor = JavaVersion.getMajorJavaVersion() < 9
          ? new ConfigApi()
          : new CheckoutApi();
}
