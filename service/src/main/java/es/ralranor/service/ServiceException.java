/*
 * A ResourceException whose constructors pass a resource key, an optional cause and optional
 * parameters unchanged to the superclass.
 */
package es.ralranor.service;

import es.ralranor.utils.ResourceException;

public class ServiceException extends ResourceException {

    public ServiceException(String resourceKey) {
        super(resourceKey);
    }

    /**
     * With one extra argument Java picks this overload over the varargs one, since non-varargs
     * matches are preferred.
     */
    public ServiceException(String resourceKey, Object parameter) {
        super(resourceKey, parameter);
    }

    public ServiceException(String resourceKey, Object... parameters) {
        super(resourceKey, parameters);
    }

    public ServiceException(String resourceKey, Throwable cause) {
        super(resourceKey, cause);
    }

    public ServiceException(String resourceKey, Throwable cause, Object... parameters) {
        super(resourceKey, cause, parameters);
    }

}
