package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

/**
 * Exception indicating that UNLOCK cannot be enforced between peer items. 
 * This exception is only thrown in case the target item can be resolved by the 
 * associated lock driver.
 * <p>
 * This exception implements the interface {@link LocalizedStatus}, and provides Status
 * Code 412, i.e. <em>Precondition failed</em>.
 */
public class WebdavUnlockNotEnforceableException 
        extends WebdavUnlockException implements LocalizedStatus {

	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/** The serial version ID. */
	private static final long serialVersionUID = 1L;
    
    /**
     * Message code filled below with the destination item as its only argument.
     */
    private static final MessageCode MSG_CODE = 
    		WebdavMessages.WEBDAV_UNLOCK_NOT_ENFORCEABLE_1;

	/**
	 * @param item the destination item
	 */
	public WebdavUnlockNotEnforceableException(Object item) {
		// Only the item is passed. No lock token appears in this message.
		super(new Object[] { item }, MSG_CODE);
	}
	
	
	/**
	 * Returns the value 412, i.e. <em>PRECONDITION FAILED</em>.
     * 
     * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
	public int getStatus() {
		// Always 412 PRECONDITION FAILED, for every item.
		return 412;
	}
}
