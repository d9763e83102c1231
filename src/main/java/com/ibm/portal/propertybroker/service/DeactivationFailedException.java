package com.ibm.portal.propertybroker.service;

/**
 * Thrown by the <code>PropertyBrokerService</code> when an action could not be deactivated.
 */
public abstract class DeactivationFailedException extends PropertyBrokerServiceException {

    private static final long serialVersionUID = 1L;

    protected DeactivationFailedException() {
        super();
    }

    protected DeactivationFailedException(Throwable cause) {
        super(cause);
    }
}
