/*
 * Static helpers that gate a portlet mode change on an authorization check: isAuthorized asks
 * PortletHelper using the RunData taken from the request, and changePortletMode sets the target
 * mode on the given controller only when that check passes. A failed check changes nothing and
 * reports nothing to the caller.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.PortletHelper;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;

/**
 * Helper that checks whether the user is allowed to switch a portlet to a
 * given mode and, if so, performs the mode change.
 * 
 */

public class ChangePortletModeHelper implements com.ibm.portal.state.Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Private so the class is used only through its static methods.
     */
    private ChangePortletModeHelper() {}

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ChangePortletModeHelper.class);

    public static boolean isAuthorized(final HttpServletRequest request, final ContentNode node,
            final PortletWindow portletWindow, final PortletMode mode) {
        return PortletHelper.isAuthorized(RunData.from(request), node, portletWindow, mode);
    }

    public static void changePortletMode(final HttpServletRequest request,
            final PortletAccessorController controller,
            final PortletWindow portletWindow, final ContentNode node, final PortletMode targetMode)
            throws ModelException {
        // The check runs on every call; the controller is not disposed here, so whoever passed it
        // in still owns it.
        if (isAuthorized(request, node, portletWindow, targetMode)) {
            controller.setPortletMode(targetMode);
        }
    }
}
