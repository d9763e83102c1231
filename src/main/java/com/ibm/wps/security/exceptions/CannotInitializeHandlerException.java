/*
 * Abstract base for failures in ActionIDSecurityHandler.init. It keeps the HttpServletRequest that
 * initialization was given, next to the handler stored by the parent. The second constructor also
 * chains the underlying exception as the cause.
 */
package com.ibm.wps.security.exceptions;

import com.ibm.wps.security.ActionIDSecurityHandler;

import javax.servlet.http.HttpServletRequest;

/**
 * Base exception for exceptions that occur in the initialization of the
 * ActionIDSecurityHandler.
 */
public abstract class CannotInitializeHandlerException extends ActionIDSecurityHandlerException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The same request passed to init; subclasses and same-package code can read it to see which
     * request failed.
     */
    protected final HttpServletRequest request;

    public CannotInitializeHandlerException(ActionIDSecurityHandler handler, HttpServletRequest request) {
        super(handler);
        this.request = request;
    }

    /**
     * The exception is handed to the parent, which passes it to Exception as the cause.
     */
    public CannotInitializeHandlerException(ActionIDSecurityHandler handler, HttpServletRequest request, Exception exception) {
        super(handler, exception);
        this.request = request;
    }

}
