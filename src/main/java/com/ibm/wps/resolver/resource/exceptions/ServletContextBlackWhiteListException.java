/*
 * Signals that a black or white list refused a servlet context, as a not-found exception that
 * reports HTTP status 403 through LocalizedStatus.
 */
package com.ibm.wps.resolver.resource.exceptions;

import com.ibm.portal.LocalizedStatus;

import javax.servlet.ServletContext;

public class ServletContextBlackWhiteListException
extends ServletContextNotFoundException
implements LocalizedStatus {
    private static final long serialVersionUID = 85L;

    public ServletContextBlackWhiteListException(String aPath, ServletContext aContext) {
        super(aPath, aContext);
    }

    public int getStatus() {
        return 403;
    }
}
