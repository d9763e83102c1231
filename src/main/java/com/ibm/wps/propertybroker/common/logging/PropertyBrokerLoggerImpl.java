/*
 * Adapts a portal logger to the property broker logging interface. Each method passes its level,
 * method name and text unchanged to the wrapped logger and returns that logger's result.
 */
package com.ibm.wps.propertybroker.common.logging;

import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger;

public class PropertyBrokerLoggerImpl implements PropertyBrokerLogger {
    /** Associated WPS logger */
    private Logger logger;

    /**
     * Constructor
     *
     * @param logger
     *            Associated WPS logger
     */
    public PropertyBrokerLoggerImpl(Logger logger) {
        // Rejecting null here keeps the field set for every forwarding method, none of which check
        // it again.
        if (logger != null) {
            this.logger = logger;
        } else {
            throw new IllegalArgumentException("The input parameter cannot be null.");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger#isLogging(int)
     */
    public boolean isLogging(int logLevel) {
        // The answer comes entirely from the wrapped logger; this class keeps no level of its own.
        return logger.isLogging(logLevel);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger#entry(int, java.lang.String)
     */
    public void entry(int logLevel, String loggingMethod) {
        logger.entry(logLevel, loggingMethod);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger#exit(int, java.lang.String)
     */
    public void exit(int logLevel, String loggingMethod) {
        logger.exit(logLevel, loggingMethod);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger#text(int, java.lang.String, java.lang.String)
     */
    public void text(int logLevel, String loggingMethod, String text) {
        logger.text(logLevel, loggingMethod, text);
    }
}
