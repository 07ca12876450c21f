/*
 * Abstract result type whose subclasses supply the Throwable they carry.
 */
package app.model;

public abstract class ErrorResult {
    public abstract Throwable getThrowable();
}
