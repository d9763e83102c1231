/*
 * Builds a plain ServletException from any Exception. It then calls Helper.assertCause with itself
 * and that exception, after the superclass constructor has received it as the root cause.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.wps.state.logging.Helper;

import javax.servlet.ServletException;

/**
 * {@link ServletException} with a Cause
 */
public class ServletWithCauseException extends ServletException {
    private static final long serialVersionUID = 1L;

    public ServletWithCauseException(Exception ex) {
        super(ex);
        Helper.assertCause(this, ex);
    }

}
