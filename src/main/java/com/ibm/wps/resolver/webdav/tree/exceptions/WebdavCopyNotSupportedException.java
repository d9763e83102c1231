/*
 * Raised when a copy into a destination parent cannot be carried out with the given source model.
 * The destination URI and the source model become message parameters, in that order.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

import java.net.URI;

public class WebdavCopyNotSupportedException extends WebdavCopyException {
    
    public WebdavCopyNotSupportedException(URI destParent, 
            WebdavTreeModel sourceModel) {
        // Nothing is stored beyond what the superclass keeps, so there are no getters for the URI
        // or the model.
        super(new Object[] { destParent, sourceModel }, MSG_CODE);
    }
    

    /**
     * Reported as HTTP 405 (Method Not Allowed).
     */
    public int getStatus() {
        return 405;
    }
    

    private static final long serialVersionUID = 1L;

    private static final MessageCode MSG_CODE 
            = WebdavMessages.WEBDAV_COPY_NOT_SUPPORTED_2;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
