/*
 * Signals a problem with a creation context that involves a named entry and an item. Both values
 * are sent as message parameters, name first, and both are kept for callers through getters.
 */
package com.ibm.wps.resolver.webdav.tree.exceptions;

import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.MessageCode;

public class WebdavCreationContextException extends WebdavTreeModelException {

    /*
     * Constructor
     * 
     * @param name
     * @param item
     */
    public WebdavCreationContextException(String name, Object item) {
        // Neither argument is checked, so a null name or item is forwarded to the message and
        // stored as given.
        super(new Object[] { name, item }, MESSAGE_CODE);
        this.item = item;
        this.name = name;
    }


    public Object getItem() {
        return item;
    }


    public String getName() {
        return name;
    }


    /*
     * Fields
     */

    private final Object item;

    /**
     * Final and set only in the constructor, so getName returns the same string that appeared in
     * the message parameters.
     */
    private final String name;

    private static final long serialVersionUID = 1L;

    private static final MessageCode MESSAGE_CODE 
        = WebdavMessages.WEBDAV_CREATION_CONTEXT_2;


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
