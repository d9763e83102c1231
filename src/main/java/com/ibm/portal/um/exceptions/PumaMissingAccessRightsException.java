package com.ibm.portal.um.exceptions;

/**
 * Exception that will be thrown if a the access to the requested method is not granted.
 */

public abstract class PumaMissingAccessRightsException extends PumaException {

    /**
     * Abstract: only concrete access-rights subclasses are ever thrown.
     */
    protected PumaMissingAccessRightsException(Throwable t_root) {
            super(t_root);
    }

}
