/*
 * Signals failures in the localized-settings handling by carrying a MessageCode, with optional
 * message arguments and an optional cause, and passing them all unchanged to WpsException.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

/** 
 * ResourceLocalizedInfoException.
 */
public class ResourceLocalizedInfoException extends WpsException implements Serializable {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public ResourceLocalizedInfoException(MessageCode code) {
        super(code);
    }

    /**
     * Passes an empty argument array, so a message without placeholders can still record the
     * exception that caused it.
     */
    public ResourceLocalizedInfoException(MessageCode code, Throwable cause) {
        super(code, new Object[]{}, cause);
    }

    public ResourceLocalizedInfoException(MessageCode code, Object[] arguments, Throwable cause) {
        super(code, arguments, cause);
    }

    /**
     * The arguments fill the message's placeholders; for example, a title longer than 255
     * characters fails with the limit 255 as the single argument.
     */
    public ResourceLocalizedInfoException(MessageCode code, Object arguments[]) {
        super(code, arguments);
    }

}
