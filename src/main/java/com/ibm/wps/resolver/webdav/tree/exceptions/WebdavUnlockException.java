package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.MessageCode;

/**
 * Indicates that exceptional state related to the failure of completing an UNLOCK 
 * operation has been encountered.
 * Thereby, the execption is registered with the corresponding message in the 
 * <code>WebdavMessages</code> collection, and provides 
 * <ul>
 * <li>the message (for the client and usually for the server log) as well</li>
 * <li>the corresponding Status Code. </li>
 * </ul>
 * So the exception type implements the interface {@link LocalizedStatus}
 * for channeling the Status Code to the client.
 */
public abstract class WebdavUnlockException 
        extends WebdavTreeModelException implements LocalizedStatus, Constants {

	/** Copyright statement. */ 
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;
	
	/** The serial version ID. */
	private static final long serialVersionUID = 1L;
	
    
	/**
	 * Constructor.
	 * 
	 * @param args the list of arguments (may be parts of the request)
	 * @param msgCode the message code describing the error cause
	 */
	public WebdavUnlockException(Object[] args, MessageCode msgCode) {
		// The class is abstract and does not implement getStatus, so every concrete unlock failure
		// must choose its own status code. The arguments and message code go up unchanged.
		super(args, msgCode);
	}

}
