/*
 * Wraps a portal SecurityException as a ServletException whose status is always 401.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import javax.servlet.http.HttpServletResponse;

/**
 * A specific <code>ServletException</code> for authorization errors.
 */
public class SecurityServletException extends LocalizedServletException {

    private static final long serialVersionUID = 1L;
    
    /**
     * Fully qualified because the simple name would otherwise resolve to
     * java.lang.SecurityException.
     */
    public SecurityServletException(final com.ibm.portal.security.exceptions.SecurityException e) {
        super(e, e);
    }

    @Override
    public int getStatus() {
        // HTTP 401 Unauthorized is returned on every call, and no constructor argument can change
        // it.
        final int sc = HttpServletResponse.SC_UNAUTHORIZED; // Unauthorized
        return sc;
    }

}
