/*
 * Lets an ObjectInstantiationException travel as an IOException, and returns the original from a
 * getCause narrowed to its own type. The second constructor also hands a status code to the
 * localized base class.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;

/**
 * IO Exception wrapper for a ObjectInstantiationException
 */
public class ObjectInstantiationIOException extends LocalizedIOException {
    private static final long serialVersionUID = 6103L;
    private final ObjectInstantiationException cause;

    public ObjectInstantiationIOException(final ObjectInstantiationException cause) {
        super(cause);
        this.cause = cause;
    }

    public ObjectInstantiationIOException(final ObjectInstantiationException cause, int status) {
        // In this base call the status comes before the cause, the reverse of the SAX wrappers.
        super(status, cause);
        this.cause = cause;
    }

    @Override
    public ObjectInstantiationException getCause() {
        return this.cause;
    }

}
