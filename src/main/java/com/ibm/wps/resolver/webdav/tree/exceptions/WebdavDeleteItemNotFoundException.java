/*
 * Reports that an item to delete was not found. It reuses all of WebdavItemNotFoundException,
 * including getItem and the 404 status, and only swaps in a delete-specific message code through
 * the protected superclass constructors.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavDeleteItemNotFoundException
        extends WebdavItemNotFoundException implements LocalizedStatus, Constants {

    public WebdavDeleteItemNotFoundException(Object item) {
        super(item, MSG_CODE);
    }
    

    /**
     * The cause t is passed through the superclass chain, so the underlying failure stays attached
     * to this exception.
     */
    public WebdavDeleteItemNotFoundException(Object item, Throwable t) {
        super(item, MSG_CODE, t);
    }
    
    
    private static final long serialVersionUID = 1L;
    
    private static final MessageCode MSG_CODE 
            = WebdavMessages.WEBDAV_DELETE_ITEM_NOT_FOUND_1;

    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";

}
