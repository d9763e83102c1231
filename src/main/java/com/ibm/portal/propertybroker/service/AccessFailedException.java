package com.ibm.portal.propertybroker.service;

/**
 * Thrown by the <code>PropertyBrokerService</code> when a property or action could not be read.
 */
public abstract class AccessFailedException extends PropertyBrokerServiceException {

    private static final long serialVersionUID = 1L;

    protected AccessFailedException() {
        super();
    }

    protected AccessFailedException(Throwable cause) {
        super(cause);
    }
}
