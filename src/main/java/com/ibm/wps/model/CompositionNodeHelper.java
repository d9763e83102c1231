/*
 * Static helpers for portal composition elements: one reads the portlet definition ID from a
 * layout control, one builds a URL that opens a content node and layout node in a new window in
 * "Solo" state, and one fetches the current composition node stored on the request. The URL and
 * current-node helpers both reach request data through RunData.from. The URL helper drives a
 * CreateUrlCommand that is configured, executed and detached, then disposed, in that order.
 */
package com.ibm.wps.model;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.CreateUrlCommand;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is a collection of convenience methods for composition nodes.
 */
public class CompositionNodeHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private CompositionNodeHelper() {
    }

    /**
     * Returns null for any layout control that is not a Control, since only that type exposes a
     * portlet definition here.
     */
    public static ObjectID getPortletDefinitionID(LayoutControl aControl) {
        ObjectID result = null;
        if (aControl instanceof Control) {
            Control co = (Control) aControl;
            result = co.getPortletDefinition().getId();
        }

        return result;
    }

    public static String getURL(PortletRequest aRequest, ObjectID aContentNodeID, ObjectID aLayoutControlID, Portlet.Mode aMode)
        throws WpsException {

        // Each null argument is rejected with its name as the message parameter, before any
        // RunData or command is created.
        if (aRequest == null)
            throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT_1, new Object[] { "aRequest" });

        if (aContentNodeID == null)
            throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT_1, new Object[] { "aContentNodeID" });

        if (aLayoutControlID == null)
            throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT_1, new Object[] { "aLayoutControlID" });

        RunData rd = RunData.from(aRequest);

        CreateUrlCommand urlCommand = new CreateUrlCommand();
        urlCommand.setRunData(rd);
        urlCommand.setNewWindow(true);
        urlCommand.setPortletWindowState("Solo");
        urlCommand.setContentNode(aContentNodeID);
        urlCommand.setLayoutNode(aLayoutControlID);

        // A null mode falls back to VIEW, so the URL always carries a portlet mode.
        Portlet.Mode mode = aMode;
        if (aMode == null) {
            mode = Portlet.Mode.VIEW;
        }
        urlCommand.setPortletMode(mode.toString());

        DisposableURL uurl;
        // The URL is taken with detachURL before dispose runs; the finally block releases the
        // command even when execute throws, and in that case nothing is returned.
        try {
            urlCommand.execute();

            uurl = urlCommand.detachURL();
        } finally {
            urlCommand.dispose();
        }

        // Null when the command produced no URL.
        return uurl != null ? uurl.toString() : null;
    }

    public static CompositionNode getCurrentNode(ServletRequest aServletRequest) {
        RunData rd = RunData.from(aServletRequest);
        // Null if the attribute is unset; a ClassCastException if it holds something other than a
        // CompositionNode.
        return (CompositionNode) rd.getAttribute("com.ibm.wps.composition.element");
    }
}
