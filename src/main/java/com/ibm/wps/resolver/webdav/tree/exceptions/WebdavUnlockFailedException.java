package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

import java.net.URI;

/**
 * Expresses the inability to fulfill the UNLOCK request.
 * 
 * The Status Code for this exceptional state will be <em>400 BAD REQUEST</em>.
 */
public class WebdavUnlockFailedException 
        extends WebdavUnlockException implements LocalizedStatus {

	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/** The serial version ID. */
	private static final long serialVersionUID = 1L;
    
    /**
     * Message code for a failed UNLOCK. The constructor below fills it with the item and the lock
     * token.
     */
    private static final MessageCode MSG_CODE = WebdavMessages.WEBDAV_UNLOCK_FAILED_2;

    /**
     * Constructor.
     * 
     * @param lockToken the lockToken
     * @param item the item to be unlocked
     */
    public WebdavUnlockFailedException(URI lockToken, Object item) {
        // Note the order: item first, then lock token. This is the reverse of the constructor's
        // parameter order.
        super(new Object[] { item, lockToken }, MSG_CODE);
    }

    
	/**
	 * Returns the Status Code that corresponds to this exceptional state.
	 * 
	 * @return the Status Code as integer
	 * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
    public int getStatus() {
        // Always 400 BAD REQUEST, regardless of token or item.
        return 400;
    }

}
