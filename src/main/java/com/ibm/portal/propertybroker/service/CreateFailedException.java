package com.ibm.portal.propertybroker.service;

/**
 * Thrown by the <code>PropertyBrokerService</code> when a property, action, parameter or value could not be created.
 */
public abstract class CreateFailedException extends PropertyBrokerServiceException {

    private static final long serialVersionUID = 1L;

    protected CreateFailedException() {
        super();
    }

    protected CreateFailedException(Throwable cause) {
        super(cause);
    }
}
