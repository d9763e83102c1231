/*
 * Reports that the creation described by a context could not be confirmed. It extends
 * WebdavConfirmationFailedException rather than WebdavCreationFailedException, so it keeps the
 * context in its own field and exposes it under the same getter name.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavCreateConfirmationFailedException extends
        WebdavConfirmationFailedException {

    public WebdavCreateConfirmationFailedException(WebdavCreationContext ctx) {
        // A null context fails here with NullPointerException, because getNodeClass() is called to
        // build the message parameters.
        super(new Object[] { ctx.getNodeClass(), ctx }, MESSAGE_CODE);
        this.ctx = ctx;
    }
    
    
    public WebdavCreationContext getWebdavCreationContext() {
        return ctx;
    }
    
    
    /**
     * Set once in the constructor and returned by getWebdavCreationContext as the same reference.
     */
    private final WebdavCreationContext ctx;
    
    
    private static final long serialVersionUID = 1L;
    
    private static final MessageCode MESSAGE_CODE 
            = WebdavMessages.WEBDAV_CREATE_CONFIRMATION_FAILED_2;


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
