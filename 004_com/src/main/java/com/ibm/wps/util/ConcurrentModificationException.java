/*
 * Portal exception that forwards a message code, with optional parameters and an optional cause,
 * unchanged to the matching WpsException constructor, adding no state or behaviour of its own.
 */
package com.ibm.wps.util;

import com.ibm.portal.WpsException;

public class ConcurrentModificationException extends WpsException {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor for ConcurrentModificationException.
     * @param messageCode
     */
    public ConcurrentModificationException(MessageCode messageCode) {
        super(messageCode);
    }

    public ConcurrentModificationException(
        MessageCode messageCode,
        Object[] params) {
        super(messageCode, params);
    }

    public ConcurrentModificationException(
        MessageCode messageCode,
        Object[] params,
        Throwable cause) {
        super(messageCode, params, cause);
    }

}
