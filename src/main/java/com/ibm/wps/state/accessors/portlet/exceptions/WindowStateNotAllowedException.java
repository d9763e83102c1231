package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

/**
 * This exception is thrown when a client attempts to set a window state which is not allowed.
 *
 */
public abstract class WindowStateNotAllowedException extends WindowStateException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WindowStateNotAllowedException.class);

    protected final PortletRequest request;

    /**
     * Constructs the exception for a window state which is not allowed for a request.
     * @param request Request for which the window state is requested
     * @param windowState Window state which is invalid.
     */
    public WindowStateNotAllowedException(PortletRequest request, WindowState windowState) {
        // The rejected state is passed to WindowStateException, so getState returns it. The
        // message is empty, and subclasses supply the localized text.
        super("", windowState);
        // The request is stored unchecked, so getRequest may return null.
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
