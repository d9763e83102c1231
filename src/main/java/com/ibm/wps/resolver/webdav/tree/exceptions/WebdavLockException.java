/*
 * Abstract base for lock failures. It declares LocalizedStatus without implementing getStatus, so
 * each concrete lock exception picks its own HTTP status. It adds no state of its own.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.MessageCode;

public abstract class WebdavLockException 
        extends WebdavTreeModelException implements LocalizedStatus, Constants {

    /**
     * Public, but reachable only through subclasses because the class is abstract.
     */
    public WebdavLockException(Object[] parms, MessageCode messageCode) {
        super(parms, messageCode);
    }


    private static final long serialVersionUID = 1L;
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
