/*
 * Signals that an item was required to be a collection and was not. The item is passed to
 * WebdavTreeModelException as the single message parameter and is also kept so that callers can
 * read it back.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavCollectionExpectedException extends WebdavTreeModelException {

    /**
     * The item is stored as given, with no null check, so getItem returns exactly the object that
     * was passed in.
     */
    public WebdavCollectionExpectedException(Object item) {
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
     * An explicit value keeps the serialized form from depending on a version number computed from
     * the class shape.
     */
    private static final long serialVersionUID = 1L;

    private static final MessageCode MESSAGE_CODE 
    = WebdavMessages.WEBDAV_COLLECTION_EXPECTED_1;


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - "+
			"All Rights reserved. US Government Users Restricted Rights - "+
			"Use, duplication or disclosure restricted by GSA ADP Schedule "+
			"Contract with Example Corp.";

}
