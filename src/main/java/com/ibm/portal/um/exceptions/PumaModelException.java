package com.ibm.portal.um.exceptions;

/**
 * Exceptions that may be thrown by a particular model or
 * underlying schema.  These exceptions should result in some correction
 * from the requesting application.
 */

public abstract class PumaModelException extends PumaException {

    /**
     * Abstract: only concrete model exceptions are ever thrown.
     */
    protected PumaModelException(Throwable t_root) {
            super(t_root);
    }
}
