package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if an attribute is not defined in the underlying repository.
 */

public class AttributeNotDefinedException extends PumaAttributeException {

    /**
     * Protected, so only this package or subclasses can construct it.
     */
    protected AttributeNotDefinedException(Throwable t_root) {
            super(t_root);
    }

}
