/*
 * Abstract ModelException subtype, built either with no cause or wrapping one.
 */
package com.ibm.portal;

public abstract class DataException extends ModelException {

    protected DataException() {
    }

    public DataException(final Throwable cause) {
        super(cause);
    }

}
