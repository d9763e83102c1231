package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;

/**
 * Exception type that is thrown in case the parent collection could not be retrieved.
 * This exception implements the interface {@link LocalizedStatus}, and provides Status
 * Code 409 <em>CONFLICT</em> and the corresponding message to the end user.
 */
public class WebdavParentCollectionNotFoundException extends WebdavItemNotFoundException implements
        LocalizedStatus {
	
	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/** The serial version ID. */
	private static final long serialVersionUID = 1L;
    

    /**
     * Constructor.
     * 
     * @param parentItem the missing parent collection 
     */
    public WebdavParentCollectionNotFoundException(Object parentItem) {
    	// The parent reference is handed to the not-found superclass unchanged. This subclass
    	// changes only the status the client sees.
    	super(parentItem);
    }


	/**
	 * Returns the value 409, i.e. <em>CONFLICT</em>.
	 * 
	 * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
    @Override
    public int getStatus() {
        // Always 409 CONFLICT, whatever parent was passed in, so a missing parent collection is
        // reported with its own status.
        return 409;
    }

}
