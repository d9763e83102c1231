package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if identifier is invalid.
 */

public class InvalidMemberIdentifierException extends PumaModelException {

    /**
     * Protected, so only this package or subclasses can construct it.
     */
    protected InvalidMemberIdentifierException(Throwable t_root) {
            super(t_root);
    }

}
