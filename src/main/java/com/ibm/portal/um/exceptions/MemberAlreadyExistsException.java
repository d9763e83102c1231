package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if a member already exists.
 */

public class MemberAlreadyExistsException extends PumaModelException {
    
    /**
     * Protected, so only this package or subclasses can construct it.
     */
    protected MemberAlreadyExistsException(Throwable t_root) {
            super(t_root);
    }

}
