/*
 * Reports a request that lacked a destination. It carries no item, so an empty parameter array is
 * passed and the message takes no arguments.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavDestinationMissingException 
        extends WebdavTreeModelException implements LocalizedStatus, Constants {

    
    public WebdavDestinationMissingException() {
        // An empty array is passed rather than null, so the superclass receives a non-null
        // parameter array.
        super(new Object[0], MSG_CODE);
    }
    
    
    /**
     * HTTP 400 (Bad Request).
     */
    public int getStatus() {
        return 400;
    }
    
    
    private static final long serialVersionUID = 1L;
    
    private static final MessageCode MSG_CODE
            = WebdavMessages.WEBDAV_DESTINATION_MISSING_0;


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
    		"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
    		"All Rights reserved. US Government Users Restricted Rights - "+
    		"Use, duplication or disclosure restricted by GSA ADP Schedule "+
    		"Contract with Example Corp.";
}
