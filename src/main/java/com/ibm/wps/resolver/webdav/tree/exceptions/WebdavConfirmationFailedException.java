/*
 * Abstract base for operations on the tree that could not be confirmed. It adds no state and only
 * forwards the message parameters and code to WebdavTreeModelException; each subclass fixes its
 * own message code and chooses which items to keep.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.util.MessageCode;

public abstract class WebdavConfirmationFailedException extends WebdavTreeModelException {

    /**
     * Protected, so only subclasses build it, and each one supplies its own message code.
     */
    protected WebdavConfirmationFailedException(Object[] parms,
            MessageCode messageCode) {
        super(parms, messageCode);
    }
    
    
    private static final long serialVersionUID = 1L;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
