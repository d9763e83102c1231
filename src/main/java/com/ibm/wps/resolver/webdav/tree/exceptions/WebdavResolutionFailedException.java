package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

/**
 * Expresses that resolving the principal Portal resource from an internal resource
 * object has failed.
 * <p>
 * This exception type is thrown in cases where the resolved result is <code>null</code>,
 * i.e. a resolve from the given resouce does not return a result.
 */
public class WebdavResolutionFailedException extends WebdavTreeModelException {
	
	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/** The serial version ID. */
	private static final long serialVersionUID = 1L;

    /** The item that is associated with this exceptional state. */
    private final Object item;

    /** The message code describing the error cause. */
    private static final MessageCode MESSAGE_CODE = WebdavMessages.WEBDAV_RESOLUTION_FAILED_1;


    /**
     * Constructor.
     * 
     * @param item the item that was associated with this exceptional state
     */
    public WebdavResolutionFailedException(Object item) {
    	// The item is the only message argument, so the formatted message can show nothing about
    	// the failed resolve beyond that item.
    	super(new Object[] { item }, MESSAGE_CODE);
    	// Also kept as a field so handlers can get the item back through getItem instead of
    	// digging in the message arguments.
    	this.item = item;
    }
    
    
    /**
     * Returns the failed item.
     * 
     * @return the item
     */
    public Object getItem() {
    	return this.item;
    }

}
