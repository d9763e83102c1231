/*
 * Reports that inserting a new item under a parent could not be confirmed. The new item and the
 * parent are both message parameters, in that order, and both are kept with getters.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavInsertConfirmationFailedException extends
        WebdavConfirmationFailedException {

    public WebdavInsertConfirmationFailedException(Object newItem,
            Object parentItem) {
        // Order matters here: newItem is the first message parameter and parentItem the second,
        // matching the constructor arguments. No checks are made, so swapped arguments would swap
        // both the message and the getters' results.
        super(new Object[] { newItem, parentItem }, MESSAGE_CODE);
        this.newItem = newItem;
        this.parentItem = parentItem;
    }
    
    
    public Object getNewItem() {
        return newItem;
    }

    
    public Object getParentItem() {
        return parentItem;
    }   
    
    
    private final Object newItem;

    /**
     * Final and set only in the constructor, alongside newItem.
     */
    private final Object parentItem;
    
    
    private static final long serialVersionUID = 1L;
 
    private static final MessageCode MESSAGE_CODE 
            = WebdavMessages.WEBDAV_INSERT_CONFIRMATION_FAILED_2;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
