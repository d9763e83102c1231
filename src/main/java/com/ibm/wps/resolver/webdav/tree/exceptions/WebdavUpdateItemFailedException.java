package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

/**
 * Expresses that updating of an item failed concerning the portal wide item model
 * ({@link com.ibm.portal.TreeModelController}), and there is no more specific exception available. 
 */
public class WebdavUpdateItemFailedException extends WebdavTreeModelException {

	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;
	
	/** The message code for this exceptional state. */
	private static final MessageCode MESSAGE_CODE = WebdavMessages.WEBDAV_UPDATE_ITEM_FAILED_1;

	/** The serial version ID. */
	private static final long serialVersionUID = 1L;

    /** The item that is associated with this exceptional state. */
    private final Object item;


    /**
     * Constructor.
     * 
     * @param item the item that was associated with this exceptional state
     */
    public WebdavUpdateItemFailedException(Object item) {
    	// The item is the sole message argument. It is stored as well so handlers can reach it
    	// directly.
    	super(new Object[] { item }, MESSAGE_CODE);
    	this.item = item;
	}
    

    /**
     * Returns the failed item.
     * 
     * @return the item
     */
    public Object getItem() {
    	// Returns the same reference given to the constructor, which may be null.
    	return this.item;
    }

}
