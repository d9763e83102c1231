/*
 * Abstract base for failed creations that keeps the WebdavCreationContext alongside the message.
 * Subclasses build the parameter array themselves, so the message contents are whatever the
 * subclass passes, separate from the stored context.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.wps.util.MessageCode;

public abstract class WebdavCreationFailedException extends
        WebdavTreeModelException {

    /**
     * The context is stored without a null check, and the getter returns the same reference.
     */
    protected WebdavCreationFailedException(WebdavCreationContext context,
            Object[] parms, MessageCode messageCode) {
        super(parms, messageCode);
        this.ctx = context;
    }
    
    
    public WebdavCreationContext getWebdavCreationContext() {
        return ctx;
    }

    
    private final WebdavCreationContext ctx;
    
    
    private static final long serialVersionUID = 1L;
   
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
