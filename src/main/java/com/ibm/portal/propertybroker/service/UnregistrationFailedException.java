package com.ibm.portal.propertybroker.service;

/**
 * Thrown by the <code>PropertyBrokerService</code> when properties or actions could not be unregistered.
 */
public abstract class UnregistrationFailedException extends PropertyBrokerServiceException {

    private static final long serialVersionUID = 1L;

    protected UnregistrationFailedException() {
        super();
    }

    protected UnregistrationFailedException(Throwable cause) {
        super(cause);
    }
}
