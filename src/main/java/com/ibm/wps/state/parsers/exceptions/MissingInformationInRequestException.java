/*
 * Abstract StateException base that holds the servlet request given at construction, so handlers
 * can read it back through getRequest(). The subclasses in this package pass their request up
 * unchanged.
 */
package com.ibm.wps.state.parsers.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public abstract class MissingInformationInRequestException
    extends StateException
{

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger(MissingInformationInRequestException.class);

    protected final HttpServletRequest iRequest;
    
    public MissingInformationInRequestException(HttpServletRequest req) {
        // StateException's no-argument constructor runs implicitly, so no message or cause is set;
        // a null req is stored as given.
        this.iRequest = req;
    }

    public HttpServletRequest getRequest() {
        return this.iRequest;
    }
}
