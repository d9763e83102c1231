/*
 * Reports that deleting an item could not be confirmed. The item is the single message parameter
 * and is also kept for getItem.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavDeleteConfirmationFailedException extends
        WebdavConfirmationFailedException {

    /**
     * No null check is made, so a null item is forwarded to the message and returned by getItem.
     */
    public WebdavDeleteConfirmationFailedException(Object item) {
        super(new Object[] { item }, MESSAGE_CODE);
        this.item = item;
    }
    
    
    public Object getItem() {
        return item;
    }
    
    
    /*
     * Fields 
     */

    private final Object item;
    
    
    /**
     * Fixed explicitly so that the serialized form stays stable when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private static final MessageCode MESSAGE_CODE 
            = WebdavMessages.WEBDAV_DELETE_CONFIRMATION_FAILED_1;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
