/*
 * Reports an item that is not locked. The item is the only message parameter and is not stored.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavNotLockedException extends WebdavLockException
        implements LocalizedStatus {

    public WebdavNotLockedException(Object item) {
        super(new Object[] { item }, MSG_CODE);
    }
    

    /**
     * HTTP 412 (Precondition Failed), the same as WebdavLockNotEnforceableException, whereas
     * WebdavLockedException uses 423.
     */
    public int getStatus() {
        return 412;
    }
    
    
    private static final long serialVersionUID = 1L;

    private static final MessageCode MSG_CODE 
            = WebdavMessages.WEBDAV_LOCKED_1;

    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
