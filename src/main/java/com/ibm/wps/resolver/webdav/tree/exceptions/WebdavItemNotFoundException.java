/*
 * Reports that an item could not be found, with HTTP status 404. The public constructors fix the
 * default message code, while the protected ones let subclasses such as
 * WebdavDeleteItemNotFoundException supply their own. All four constructors end by storing the
 * item and passing it as the only message parameter, with an optional cause.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavItemNotFoundException
        extends WebdavTreeModelException implements LocalizedStatus, Constants {

    public WebdavItemNotFoundException(Object item) {
        this(item, MSG_CODE);
    }
    

    /**
     * Subclass hook: the same item handling with a different message code.
     */
    protected WebdavItemNotFoundException(Object item, MessageCode msgCode) {
        super(new Object[] { item }, msgCode);
        this.item = item;
    }
    
    
    protected WebdavItemNotFoundException(Object item, 
            MessageCode msgCode, Throwable t) {
        super(new Object[] { item }, msgCode, t);
        this.item = item;
    }
    
    
    /**
     * Delegates with the default code and keeps the cause t attached through the chain.
     */
    public WebdavItemNotFoundException(Object item, Throwable t) {
        this(item, MSG_CODE, t);
    }
    

    public Object getItem() {
        return item;
    }
    

    /**
     * HTTP 404 (Not Found), inherited by subclasses unless they override it.
     */
    public int getStatus() {
        return 404;
    }
    

    /*
     * Fields
     */
    
    private final Object item;
    
    
    private static final long serialVersionUID = 1L;
    
    private static final MessageCode MSG_CODE 
            = WebdavMessages.WEBDAV_ITEM_NOT_FOUND_1;
    

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
