package com.ibm.wps.auth.sua.exceptions;

/**
 * The caller of the step-up authentication admin service lacks the access rights the call needs
 * (SUAAdminServiceWrapper checks them before it hands on).
 */
public abstract class MissingAccessRightsException extends SUAAdminException {

    private static final long serialVersionUID = 1L;

    protected MissingAccessRightsException(Throwable cause) {
        super(cause);
    }
}
