/*
 * Abstract MissingInformationInRequestException subtype adding no fields or methods; its type is
 * what distinguishes it from its siblings.
 */
package com.ibm.wps.state.parsers.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public abstract class MissingServerDataException
    extends MissingInformationInRequestException
{

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger(MissingServerDataException.class);

    public MissingServerDataException(HttpServletRequest req) {
        // Forwards the request unchanged to the base class for getRequest().
        super(req);
    }
}
