package com.ibm.portal.propertybroker.service;

import com.ibm.portal.Localized;

/**
 * Base of the exceptions that the <code>PropertyBrokerService</code> throws; the portal's
 * implementations supply the localized message.
 */
public abstract class PropertyBrokerServiceException extends Exception implements Localized {

    private static final long serialVersionUID = 1L;

    protected PropertyBrokerServiceException() {
        super();
    }

    protected PropertyBrokerServiceException(Throwable cause) {
        super(cause);
    }
}
