package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.resolver.webdav.exceptions.WebdavException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception type is the repository for all exceptions related to logical model operations.
 * The problems that occured during the views actions are distributed among the services as 
 * there are the logical model actions insert, update, delete and move.
 * There may be more specific causes for differenciation and predefined messages for usual 
 * problems which may not be related to an unexpected state. 
 * Those exceptions will be derived from this more general exception type.
 */
public class WebdavTreeModelException extends WebdavException implements Localized {
	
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
    protected WebdavTreeModelException(Object[] args, MessageCode msgCode) {
    	// Protected, so this type is raised only through a subclass that supplies its own message
    	// code. The arguments are passed up unchanged.
    	super(args, msgCode);
    }

    
    /**
     * Constructor.
     * 
     * @param args the list of arguments (may be parts of the request)
     * @param msgCode the message code describing the error cause
     * @param cause the cause exception which seeded this one
     */
    protected WebdavTreeModelException(Object[] args, MessageCode msgCode, Throwable cause) {
    	// Same as the other constructor but keeps the underlying cause, so the original failure
    	// stays in the exception chain for logging.
    	super(args, msgCode, cause);
    }
    
}
