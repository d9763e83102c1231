package com.ibm.websphere.personalization.resources;

/**
 * A portal service that a resource needs is not available where the code runs (for example the
 * id factory outside the authoring environment).
 */
public class PortalAvailabilityException extends Exception {

    public PortalAvailabilityException(String message) {
        super(message);
    }
}
