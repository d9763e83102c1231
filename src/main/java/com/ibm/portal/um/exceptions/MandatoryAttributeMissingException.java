package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if a mandatory attribute is not specified
 */

public class MandatoryAttributeMissingException extends PumaAttributeException {

    /**
     * Protected, so only this package or subclasses can construct it.
     */
    protected MandatoryAttributeMissingException(Throwable t_root) {
            super(t_root);
    }
    
}
