/*
 * Reports that an item already exists, with HTTP status 405. The public constructors fix the
 * message code. The protected ones let subclasses substitute their own code while still sharing
 * item storage, getItem and the status. Every constructor stores the item and wraps it as the
 * single message parameter.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavItemAlreadyExistsException extends WebdavTreeModelException
        implements LocalizedStatus, Constants {

    public WebdavItemAlreadyExistsException(Object item) {
        // Delegates to the protected constructor, so the item is stored in one place.
        this(item, MSG_CODE);
    }
    

    protected WebdavItemAlreadyExistsException(Object item, MessageCode msgCode) {
        super(new Object[] { item }, msgCode);
        this.item = item;
    }
    
    
    protected WebdavItemAlreadyExistsException(Object item, 
            MessageCode msgCode, Throwable t) {
        // The cause is handed to the three-argument superclass constructor, so it stays attached.
        super(new Object[] { item }, msgCode, t);
        this.item = item;
    }
    
    
    public WebdavItemAlreadyExistsException(Object item, Throwable t) {
        this(item, MSG_CODE, t);
    }
    

    public Object getItem() {
        return item;
    }


    /**
     * HTTP 405 (Method Not Allowed). Subclasses inherit this unless they override it.
     */
    public int getStatus() {
        return 405;
    }
    
    
    /*
     * Fields
     */
    
    private final Object item;
    
    
    private static final long serialVersionUID = 1L;
    
    private static final MessageCode MSG_CODE 
            = WebdavMessages.WEBDAV_ITEM_ALREADY_EXISTS_1;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
