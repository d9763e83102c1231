package com.ibm.wps.state.config.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Keeps the offending object and the class it was expected to be, for subclasses. Neither is put
 * into a message here.
 */
public abstract class InvalidTypeException extends ConfiguratorException {
    private static final String COPYRIGHT         = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final Logger LOGGER      = LogManager.getLogManager().getLogger(InvalidTypeException.class);

    /** Attribute obj */
    protected final Object      obj;
    /** Attribute type */
    protected final Class       type;

    /**
     * @param obj The suspect object
     * @param type The expected class
     * @param cause The cause
     */
    public InvalidTypeException(final Object obj, final Class type, final Exception cause) {
        super(cause);
        this.obj = obj;
        this.type = type;
    }
}
