package com.ibm.wps.portlets.menu;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuProvider;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portletservice.portletmenu.XMIMenuService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * A base class for use by portlets requiring the display of a menu whose source is
 * contained within an XML file available as a portlet resource. The
 * class provides the functionality to read the XML file and hence supports the creation of menu
 * using it.
 * 
 */
public class XMIMenuTreePortlet extends PortletAdapter implements MenuProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    static final long serialVersionUID = 5100L;

    /** Name of the portlet settings attribute giving the path of the XMI file */
    private final static String XMI_FILE_PATH = "XMIFilePath";

    /**
     * Menu tree which we return
     */
    private MenuTree menuTree = null;

    /** Constructor for XMIMenuTreePortlet */
    protected XMIMenuTreePortlet()
    {
    }

    /**
     * Get the menu from the provider, according to the menu context.
     * 
     * @param menuContext
     *            The menu context
     * @return The menu
     */
    public MenuTree getMenu(MenuContext menuContext) throws PortletException
    {
        // The tree is built on the first call only and cached per portlet instance. Later calls
        // return it whatever menuContext they pass.
        if (menuTree == null)
        {
            PortletContext ctx = getPortletConfig().getContext();
            PortletSettings settings = getPortletSettings();
            // Each missing input below aborts with a PortletException naming it. menuTree stays
            // null, so the next call tries again.
            if (settings == null)
                throw new PortletException(
                        "XMIMenuTreePortlet: PortletSettings not found");
            String xmiFilepath = settings.getAttribute(XMI_FILE_PATH);
            if (xmiFilepath == null)
                throw new PortletException(
                        "XMIMenuTreePortlet: Attribute " + XMI_FILE_PATH + " not found");

            InputStream is = ctx.getResourceAsStream(xmiFilepath);
            if (is == null)
                throw new PortletException(
                        "XMIMenuTreePortlet: XML File '" + xmiFilepath + "' not found");

            // No charset is given, so the reader decodes with the platform default charset.
            InputStreamReader isr = new InputStreamReader(is);

            try
            {
            XMIMenuService menuService = null;
            try
            {
                menuService = (XMIMenuService) ctx.getService(XMIMenuService.class);
            }
            catch (PortletServiceUnavailableException e)
            {
                // Both lookup failures are reported as PortletException, with a message telling
                // which one occurred.
                throw new PortletException(
                        "XMIMenuTreePortlet: XMI Service is unavailable");
            }
            catch (PortletServiceNotFoundException e)
            {
                throw new PortletException(
                        "XMIMenuTreePortlet: XMI Service not found");
            }

            // Caching happens only here. If the service returns null, the whole lookup repeats on
            // the next call.
            menuTree = menuService.getMenuTree(isr, menuContext);
            }
            finally
            {
                try
                {
                    isr.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return menuTree;
    }

}
