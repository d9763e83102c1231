package com.ibm.wps.pe.pc.legacy.cs.information;

import com.ibm.portal.WpsException;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This interface is the service provider interface to the 
 * functions in the portal infrastructure that enable or disable
 * the ability to do portlet control action like changing 
 * portlet mode and portlet window state on specific portlet entities.
 * 
 */
public interface DynamicInformationProvider
{  
    /**
     * As an interface field this constant is implicitly public, static and final, so every
     * implementing class inherits it.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * This method is used to set the state of the provider to allow 
     * action on the desired portlet window.
     * @param window The desired portlet window.
     */
    public void initActionHandling(final PortletWindow window); 
    
    /**
     * This method is used to reset the state of the provider and to free up
     * any resources used.  
     */
    public void destroyActionHandling();    
    
    /**
     * Return the character set to be used for content sent to the portal proxy.
     */
    public String getCharacterSet();
    
    /**
     * Return the root webapp directory for the portal.
     */
    public String getWebAppBaseDir();
    
    /**
     * Return the root webapp directory for the portal.
     * @param req The servlet request in effect
     * @return The absolute real path.
     */
    public String getWebAppBaseDir(HttpServletRequest req);
    
    /**
     * Replace the key with which a parameter value is stored.
     * @param oldKey The submitted key
     * @param newKey The key to use instead
     */
    public void modifyParameterKey(String oldKey, String newKey);

    /**
     * Get the portlet window layout information for the current portlet.  
     * @param currentWind
     * @return The current window's layout information.
     */
    public PortletLayoutWindow getPortletLayoutWindow(PortletWindow currentWind);

    /**
     * Returns a url to be called by the client.
     * @param window The portlet window.
     * @param newState The window state to be used.
     * @param URI The target uri
     * @param parms Map of the portlet parameters desired.
     * @return The constructed URL
     */
    public String getPortletURI(PortletWindow window, org.apache.jetspeed.portlet.PortletWindow.State newState, String URI, Map parms);
    
    /**
     * Returns a url to be called by the client that leads back to the specified url.
     * @param window The portlet window.
     * @param url The url to return to
     * @param parms Map of the url parameters to be added to the url.
     * @return The url
     */
    public String getReturnPortletURI(PortletWindow window, String url, Map parms);
    

    /**
     * Fetches the current portlet mode for this portlet.
     * @param currentWind
     * @return the current portlet mode.
     */
    public Portlet.Mode getPortletMode(PortletWindow currentWind);
        
    /**
     * Has no javadoc; it takes the window like getPortletMode and returns a Portlet.Mode, not the
     * ModeModifier used by changePortletMode.
     */
    public Portlet.Mode getPreviousPortletMode(PortletWindow window);
    
    /**
     * Change the portlet mode of the current portlet entity to the desired value.
     * @param currentWind
     * @param mode
     */
    public void changePortletMode(PortletWindow currentWind, Portlet.ModeModifier mode) throws WpsException;
    
    /**
     * Change the portlet window state of the current user's portlet entity to the desired value.
     * @param currentWind
     * @param ws
     */
    public void changePortletWindowState(PortletWindow currentWind, org.apache.jetspeed.portlet.PortletWindow.State ws);
  
    /**
     * Sets the partition id class variable
     * 
     * @param partID
     */
    public void setPartitionID(String partID);
    
    /**
     * Returns partition id class variable. 
     */
    public String getPartitionID();
    
    /**
     * Takes no argument, so it can act only on state the provider already holds, such as the
     * window from initActionHandling or the request it was obtained for.
     */
    public void setPortletMenuRequest();
    
    /**
     * Declares IOException, so callers must handle a redirect that fails; the location is passed
     * as given with no other parameters.
     */
    public void sendRedirect(String arg_location) throws IOException;

}
