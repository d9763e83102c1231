package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if a member could not be found.
 */

public class MemberNotFoundException extends PumaModelException {

    /**
     * Protected, so only this package or subclasses can construct it.
     */
    protected MemberNotFoundException(Throwable t_root) {
            super(t_root);
    }

}
