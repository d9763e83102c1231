package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletRequest;

/**
 * This exception is thrown when a client attempts to set a portlet mode which is not allowed.
 *
 */
public abstract class PortletModeNotAllowedException extends PortletModeException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModeNotAllowedException.class);

    protected final PortletRequest request;

    /**
     * Constructs the exception for a portlet mode which is not allowed for a request.
     * @param request Request for which the mode is requested
     * @param mode Mode which is invalid.
     */
    public PortletModeNotAllowedException(PortletRequest request, PortletMode mode) {
        // The rejected mode is passed to PortletModeException, so getMode returns it. The message
        // is empty, and subclasses supply the localized text.
        super("", mode);
        // The request is kept as given and is not checked for null, so getRequest may return null.
        this.request = request;
    }

    /**
     * Returns the request which was used.
     * @return Request.
     */
    public PortletRequest getRequest() {
        return this.request;
    }


}
