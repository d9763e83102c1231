/*
 * Abstract subtype of ConfiguratorException with no extra state; its constructor only forwards the
 * given Exception as the cause, so this failure is told apart by type alone.
 */
package com.ibm.wps.state.config.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class InstantiationFailedException extends ConfiguratorException {
    private static final String COPYRIGHT         = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final Logger LOGGER      = LogManager.getLogManager().getLogger(InstantiationFailedException.class);

    /**
     * @param cause The cause
     */
    public InstantiationFailedException(final Exception cause) {
        super(cause);
    }

}
