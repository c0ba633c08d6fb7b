/*
 * Unchecked exception whose message is a resource key; every constructor funnels into the full
 * one, which stores the optional cause and the format parameters.
 */
package es.ralranor.utils;

/**
 * Unchecked error whose message is a resource key; the parameters for that resource travel with it.
 */
public class ResourceException extends RuntimeException {

    private final Object[] parameters;

    public ResourceException(String resourceKey) {
        // The cast picks the cause constructor, because a bare null would also fit the Object[]
        // parameter and make the call ambiguous.
        this(resourceKey, (Throwable) null);
    }

    public ResourceException(String resourceKey, Object parameter) {
        this(resourceKey, null, parameter);
    }

    public ResourceException(String resourceKey, Object... parameters) {
        this(resourceKey, null, parameters);
    }

    public ResourceException(String resourceKey, Throwable cause) {
        // Cause-only errors get an empty parameter array rather than null.
        this(resourceKey, cause, new Object[0]);
    }

    public ResourceException(String resourceKey, Throwable cause, Object... parameters) {
        super(resourceKey, cause);
        this.parameters = parameters;
    }

    public Object[] getParameters() {
        return parameters;
    }

}
