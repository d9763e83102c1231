package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown when trying to modify a read only attribute.
 */

public class ModifyReadOnlyAttributeException extends PumaAttributeException {

    /**
     * Protected, so only this package or subclasses can construct it.
     */
    protected ModifyReadOnlyAttributeException(Throwable t_root) {
            super(t_root);
    }

}
