/*
 * Abstract ModelException subtype, created either with no cause or around a wrapped cause.
 */
package com.ibm.portal;

public abstract class ObjectNotFoundException extends ModelException {

    protected ObjectNotFoundException() {
    }

    public ObjectNotFoundException(final Throwable cause) {
        super(cause);
    }

}
