/*
 * Reports that creating a collection from a creation context failed. The context is kept by
 * WebdavCreationFailedException. The message gets the node class first and the whole context
 * second.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavCreateCollectionFailedException extends
        WebdavCreationFailedException {

    public WebdavCreateCollectionFailedException(WebdavCreationContext ctx) {
        // ctx.getNodeClass() is evaluated before the superclass constructor runs, so a null
        // context throws NullPointerException.
        super(ctx, new Object[] { ctx.getNodeClass(), ctx }, MESSAGE_CODE);
    }
    

    private static final long serialVersionUID = 1L;
    
    private static final MessageCode MESSAGE_CODE 
        = WebdavMessages.WEBDAV_CREATE_COLLECTION_FAILED_2;


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
    		"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
    		"All Rights reserved. US Government Users Restricted Rights - "+
    		"Use, duplication or disclosure restricted by GSA ADP Schedule "+
    		"Contract with Example Corp.";
}
