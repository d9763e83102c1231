/*
 * Abstract checked exception that all ActionID handler failures extend. It stores the handler that
 * raised the error in iHandler. The second constructor passes a cause on to Exception's cause
 * chaining.
 */
package com.ibm.wps.security.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.security.ActionIDSecurityHandler;

/**
 * Base exception for signaling errors in the usage of the actionid security
 * mechanisms.
 */
public abstract class ActionIDSecurityHandlerException extends Exception implements Localized {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Final and set once by either constructor; it holds whatever was passed, including null.
     */
    protected final ActionIDSecurityHandler iHandler;

    public ActionIDSecurityHandlerException(ActionIDSecurityHandler handler) {
        iHandler = handler;
    }

    public ActionIDSecurityHandlerException(ActionIDSecurityHandler handler, Throwable throwable) {
        super(throwable);
        iHandler = handler;
    }

}
