/*
 * Abstract base for copy failures. It declares LocalizedStatus but does not implement getStatus,
 * so each concrete subclass must supply the status code reported for its case.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.MessageCode;

public abstract class WebdavCopyException extends WebdavTreeModelException
        implements LocalizedStatus, Constants {
    
    /**
     * The constructor is public, unlike the other abstract bases here, but the class still cannot
     * be instantiated directly.
     */
    public WebdavCopyException(Object[] parms, MessageCode messageCode) {
        super(parms, messageCode);
    }

    
    private static final long serialVersionUID = 1L;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
