/*
 * Extends the standard InstantiationException, whose constructors take no cause, so that a message
 * and an underlying Throwable travel together; the Throwable is kept in a field and also chained
 * as the cause.
 */
package com.ibm.wps.state.config.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class InstantiationExceptionEx extends InstantiationException {

    private static final long         serialVersionUID = 1L;
    public static final String        COPYRIGHT        = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    public static final Logger        LOGGER           = LogManager.getLogManager().getLogger(InstantiationExceptionEx.class);

    private final Throwable           root;

    public InstantiationExceptionEx(final String message, final Throwable cause) {
        super(message);
        this.root = cause;
        // Once set here, the cause is fixed; a later initCause call on this object throws
        // IllegalStateException.
        this.initCause(cause);
    }

    public Throwable getRoot() {
        return this.root;
    }
}
