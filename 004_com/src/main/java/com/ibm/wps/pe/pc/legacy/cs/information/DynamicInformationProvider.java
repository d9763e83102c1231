package com.ibm.wps.pe.pc.legacy.cs.information;

import com.ibm.portal.WpsException;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;

/**
 * <ul>
 * <li>Interface to dynamic information provider</li>
 * </ul>
 * 
 */
public interface DynamicInformationProvider {

    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Binds action handling to the given window; destroyActionHandling takes no window argument.
     */
    void initActionHandling(PortletWindow portletWindow);

    void destroyActionHandling();

    /**
     * Returns the character set of the current session
     * 
     * @return {@link String} with the character set of the current session
     */
    String getCharacterSet();

    /**
     * Returns the names of the installed web application directories
     * 
     * @return {@link String} with the context roots of the installed web application directories.
     */
    String getWebAppBaseDir();

    /**
     * Returns the name of the installed web application directory
     * 
     * @param request
     * @return the context root of the installed web application directory.
     */
    String getWebAppBaseDir(HttpServletRequest request);

    /**
     * Replaces the request parameter key <code>currentKey</code> by <code>newKey</code>.
     */
    void modifyParameterKey(String currentKey, String newKey);

    /**
     * Retrieves the state of the portlet window within the layout of the current page.
     * 
     * @param portletWindow
     *            the current portlet window
     * @return the state of the portlet window within the layout of the current page.
     */
    PortletLayoutWindow getPortletLayoutWindow(PortletWindow portletWindow);

    /**
     * Assembles the url of the current portlet window.
     * 
     * @param portletWindow
     *            Current portlet window.
     * @param windowState
     *            Targeting portlet window state.
     * @param uri
     *            Targeting url or <code>null</code>
     * @param parameters
     *            Additional request parameters.
     * @return Url of the current portlet window.
     */
    String getPortletURI(PortletWindow portletWindow, org.apache.jetspeed.portlet.PortletWindow.State windowState,
                         String uri, java.util.Map parameters);

    /**
     * Assembles the url of the current portlet window.
     * 
     * @param portletWindow
     *            the current portlet window.
     * @param requestWindowId
     *            Identifier of the portlet window under which the current request has been invoked.
     * @param parameters
     *            Additional request parameters.
     * @return the url of the current portlet window.
     */
    String getReturnPortletURI(PortletWindow portletWindow, String requestWindowId, java.util.Map parameters);

    /**
     * @return portlet mode from the current dynamic information.
     */
    Portlet.Mode getPortletMode(PortletWindow portletWindow);

    Portlet.Mode getPreviousPortletMode(PortletWindow portletWindow);

    /**
     * Callers must handle or declare WpsException when changing the mode.
     */
    void changePortletMode(PortletWindow portletWindow, Portlet.ModeModifier modeModifier) throws WpsException;

    /**
     * Changes the window state of the given portlet window.
     */
    void changePortletWindowState(PortletWindow portletWindow,
                                  org.apache.jetspeed.portlet.PortletWindow.State newWindowState);

    /**
     * Returns the client associated with the current request.
     * 
     * @return {@link org.apache.jetspeed.portlet.Client} associated with the current request.
     */
    Client findClientEntry();

    /**
     * Setter paired with getPartitionID, which returns the value stored here.
     */
    void setPartitionID(String partitionID);

    String getPartitionID();

    /**
     * Takes no arguments, so it only records a flag on this provider's current state.
     */
    void setPortletMenuRequest();

    /**
     * Declared with IOException, so callers must handle or propagate it.
     */
    void sendRedirect(String targetURL) throws IOException;

}
