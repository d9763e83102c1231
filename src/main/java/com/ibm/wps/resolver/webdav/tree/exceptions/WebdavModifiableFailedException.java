/*
 * Reports a failure tied to an item and keyed to the modifiable-failed message code. Unlike the
 * lock and copy exceptions, it declares no status of its own.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavModifiableFailedException extends WebdavTreeModelException {

    /**
     * The item is stored as given and also passed as the only message parameter.
     */
    public WebdavModifiableFailedException(Object item) {
        super(new Object[] { item }, MESSAGE_CODE);
        this.item = item;
    }
    
    
    public Object getItem() {
        return item;
    }

    
    /*
     * Fields
     */

    private final Object item;
    
    
    /**
     * Fixed explicitly so that the serialized form stays stable when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private static final MessageCode MESSAGE_CODE
            = WebdavMessages.WEBDAV_MODIFIABLE_FAILED_1;

    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";
}
