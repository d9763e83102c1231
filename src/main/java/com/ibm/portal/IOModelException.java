/*
 * Wraps an IOException as a ModelException and keeps it in its own typed field.
 */
package com.ibm.portal;

import java.io.IOException;

public class IOModelException extends WrappedModelException {

    private static final long serialVersionUID = 7L;

    private final IOException cause;

    public IOModelException(final IOException cause) {
        super(cause);
        this.cause = cause;
    }

    /**
     * Returns the stored field, so callers get an IOException without a cast.
     */
    @Override
    public IOException getCause() {
        return cause;
    }

}
