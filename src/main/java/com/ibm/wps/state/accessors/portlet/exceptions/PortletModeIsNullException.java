package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletModeException;

/**
 * This exception is thrown when a null portlet mode is provided to a portlet mode accessor.
 */
public abstract class PortletModeIsNullException extends PortletModeException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModeIsNullException.class);

    /**
     * Constructs an exception with no mode (<code>getMode</code> returns <code>null</code>).
     */
    public PortletModeIsNullException() {
        // The message is empty and the mode is null, so getMode returns null. Readable text must
        // come from the subclass's Localized implementation.
        super("", null);
    }

}
