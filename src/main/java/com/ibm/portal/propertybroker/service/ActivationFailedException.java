package com.ibm.portal.propertybroker.service;

/**
 * Thrown by the <code>PropertyBrokerService</code> when an action could not be activated.
 */
public abstract class ActivationFailedException extends PropertyBrokerServiceException {

    private static final long serialVersionUID = 1L;

    protected ActivationFailedException() {
        super();
    }

    protected ActivationFailedException(Throwable cause) {
        super(cause);
    }
}
