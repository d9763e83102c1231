/*
 * Abstract base for the configurator exceptions: it extends StateException, adds no state or
 * behavior, and its constructor hands the wrapped Exception up as the cause.
 */
package com.ibm.wps.state.config.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class ConfiguratorException extends StateException {
    private static final String COPYRIGHT         = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final Logger LOGGER      = LogManager.getLogManager().getLogger(ConfiguratorException.class);

    /**
     * @param cause The cause
     */
    public ConfiguratorException(final Exception cause) {
        super(cause);
    }
}
