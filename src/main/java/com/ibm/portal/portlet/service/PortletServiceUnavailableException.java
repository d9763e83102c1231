/*
 * An unchecked exception for a portlet service that cannot be created or initialized. Its four
 * constructors mirror those of RuntimeException, and the instantiation and invalid-interface
 * failures extend it.
 */
package com.ibm.portal.portlet.service;

/**
 * Thrown when a portlet service cannot be created or initialized.
 */
public class PortletServiceUnavailableException extends RuntimeException {

    static final long serialVersionUID = 5100L;

    public PortletServiceUnavailableException() {
        super();
    }

    public PortletServiceUnavailableException(String message) {
        super(message);
    }

    public PortletServiceUnavailableException(Throwable cause) {
        super(cause);
    }

    public PortletServiceUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
