package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

/**
 * Expresses that COPY/MOVE operation did not succeeded since source and destination
 * are identical (according the URI check).
 * <p>
 * This exception is thrown only in cases where the destination can be resolved by the
 * same URI compared to the COPY/MOVE source URI.
 */
public class WebdavSameSourceDestinationException extends WebdavCopyException 
        implements LocalizedStatus, Constants {
    
	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/** Message Code describing the encountered problem. */
    private static final MessageCode MSG_CODE = 
            WebdavMessages.WEBDAV_SAME_SOURCE_DESTINATION_1;

    /** The serial version ID. */
	private static final long serialVersionUID = 1L;
	
	
    /**
     * Constructor.
     * 
     * @param destinationItem the item identified by the destination header
     */
    public WebdavSameSourceDestinationException(Object destinationItem) {
    	// Only the destination becomes a message argument. The source URI equals the destination,
    	// so it adds nothing.
    	super(new Object[] { destinationItem }, MSG_CODE);
    }


	/**
	 * Returns the Status Code corresponding to the exceptional state, i.e. <em>403 FORBIDDEN</em>.
	 * 
	 * @return the Status Code as integer
	 * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
    public int getStatus() {
        // Always 403 FORBIDDEN for a copy or move onto itself, whatever the item.
        return 403;
    }

}
