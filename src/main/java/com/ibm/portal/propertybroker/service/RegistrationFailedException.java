package com.ibm.portal.propertybroker.service;

/**
 * Thrown by the <code>PropertyBrokerService</code> when properties or actions could not be registered.
 */
public abstract class RegistrationFailedException extends PropertyBrokerServiceException {

    private static final long serialVersionUID = 1L;

    protected RegistrationFailedException() {
        super();
    }

    protected RegistrationFailedException(Throwable cause) {
        super(cause);
    }
}
