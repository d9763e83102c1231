/*
 * Abstract subtype of ConfiguratorException with no fields or behavior of its own; its constructor
 * only forwards the cause, so catching code can tell this case apart by type alone.
 */
package com.ibm.wps.state.config.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class ConfiguredClassNotFoundException extends ConfiguratorException {
    private static final String COPYRIGHT         = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final Logger LOGGER      = LogManager.getLogManager().getLogger(ConfiguredClassNotFoundException.class);
    /**
     * @param cause The cause
     */
    public ConfiguredClassNotFoundException(final Exception cause) {
        super(cause);
    }

}
