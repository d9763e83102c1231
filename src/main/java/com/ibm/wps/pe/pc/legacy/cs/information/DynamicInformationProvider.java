/*
 * Per-request portal information for legacy portlets, obtained through
 * InformationProvider.getDynamicProvider with a servlet request and response. Its methods set up
 * and tear down action handling, build portlet URLs and report window layout. They also read and
 * change a window's mode and state, and send redirects.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import com.ibm.portal.WpsException;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.util.Map;

import org.apache.jetspeed.portlet.Portlet;

public interface DynamicInformationProvider
{
    public void initActionHandling(PortletWindow window);
    /**
     * Takes no window, unlike initActionHandling.
     */
    public void destroyActionHandling();
    public String getCharacterSet();
    public void modifyParameterKey(String oldKey, String newKey);
    public PortletLayoutWindow getPortletLayoutWindow(PortletWindow window);
    /**
     * The state is the Jetspeed window state type. It is fully qualified because the portal's own
     * PortletWindow, imported above, has the same simple name.
     */
    public String getPortletURI(
        PortletWindow window, 
        org.apache.jetspeed.portlet.PortletWindow.State state, 
        String type, 
        Map parameters);
    /**
     * Unlike getPortletURI, this takes the state as a String and has no type argument.
     */
    public String getReturnPortletURI(PortletWindow window, String state, Map parameters);
    // Portlet Mode /////////////////////////////////
    public Portlet.Mode getPortletMode(PortletWindow window);
    /**
     * Both mode getters return Jetspeed Portlet.Mode values for the given window.
     */
    public Portlet.Mode getPreviousPortletMode(PortletWindow window);
    /**
     * Takes a ModeModifier rather than a Mode. It is the only method here declared to throw
     * WpsException.
     */
    public void changePortletMode(PortletWindow window, Portlet.ModeModifier mode) throws WpsException;
    public void changePortletWindowState(PortletWindow window, org.apache.jetspeed.portlet.PortletWindow.State state);
    public String getPartitionID();

    /**
     * Return the root webapp directory for the portal.
     * @param req The servlet request in effect
     * @return The absolute real path.
     */
    public String getWebAppBaseDir(javax.servlet.http.HttpServletRequest req);
    public void setPortletMenuRequest();
    public void sendRedirect(String url) throws IOException;
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
