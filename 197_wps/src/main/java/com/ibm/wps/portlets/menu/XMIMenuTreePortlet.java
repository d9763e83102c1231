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
 * Title:        WebSphere Product
 * Description:  Portlet for displaying the Menu Tree Portlet using the XMI Menu Tree Service. 
*/

/**
 * This portlet provides a simple example of how to use the XMI Menu Tree service. An instance
 * of this portlet should be created and the necessary deployment descriptor entries added.
 * The portlet reads the portlet setting 'XMIFilePath' which needs to be
 * set to the resource path of the XML file that contains the menu data in XMI format.
 * <p>
 * <b>Note:</b> This portlet is designed to work with the XMI Menu Tree service only.
 * </p>
 * @see com.ibm.wps.portletservice.portletmenu.XMIMenuService
 */
public class XMIMenuTreePortlet extends PortletAdapter implements MenuProvider
{
   private final static String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
                                           "(C) Copyright IBM Corp. 2001, 2006 - All Rights " +
                                           "reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                           "Schedule Contract with IBM Corp.";

   static final long serialVersionUID = 5100L;

   /**
    * Name of the portlet setting holding the path of the XMI file containing the menu data
    */
   private static final String XMI_FILE_PATH = "XMIFilePath"; 
   
   /**
    * A private version of the Menu Tree for local operations
    */
   private MenuTree menuTree = null;

   /**
    * Constructor
    */
   protected XMIMenuTreePortlet()
   {
      super();
   }

   /**
    * {@inheritDoc}
    *
    */
   public MenuTree getMenu(MenuContext context) 
      throws PortletException
   {

      // The first tree built is cached in this instance and returned on every later call, whatever
      // context is passed. A failed build throws before the assignment, so the next call tries
      // again.
      if (menuTree != null)
      {
         // Returning here skips reading the settings again, so a change to XMIFilePath after the
         // first build has no effect on this instance.
         return menuTree;
      }

      PortletContext portletContext = getPortletConfig().getContext();

      // Get the XMI file to be used
      
      // The resource path of the source file
      String xmiFilePath = null;

      PortletSettings settings = getPortletSettings();

      // Each absent input (the settings, the XMIFilePath attribute, the resource) ends in its own
      // PortletException, so a misconfigured portlet never caches or returns a partial tree.
      if (settings != null)
      {
         // Get the static file path for the XMI file
         xmiFilePath = settings.getAttribute(XMI_FILE_PATH);
         
         if (xmiFilePath != null)
         {
            // The path is resolved against the portlet context's resources, not the file system. A
            // missing resource yields null and is reported below with the path.
            InputStream is = portletContext.getResourceAsStream(xmiFilePath);

            if (is != null)
            {

               // :TODO: New Reader should consider the file encodings
               InputStreamReader xmiReader = new InputStreamReader(is);

               try
               {
               // Get a reference to the XMIMenuService
               XMIMenuService menuService = null;
               try
               {
                  // Both lookup failures surface as PortletException, the only checked exception
                  // getMenu declares. The original exception is not kept as a cause.
                  menuService = (XMIMenuService) portletContext.getService(XMIMenuService.class);
               }
               catch (PortletServiceUnavailableException psue)
               {
                  throw new PortletException("XMIMenuTreePortlet: XMI Service is unavailable");
               }
               catch (PortletServiceNotFoundException psnfe)
               {
                  throw new PortletException("XMIMenuTreePortlet: XMI Service not found");
               }

               // Use the menu service to convert the XML data to a menu tree
               menuTree = menuService.getMenuTree(xmiReader, context);
               }
               finally
               {
                  try
                  {
                     xmiReader.close();
                  }
                  catch (IOException e)
                  {
                  }
               }
            }
            else
            {
               throw new PortletException("XMIMenuTreePortlet: XML File '" + xmiFilePath + "' not found");
            }
         }
         else
         {
            throw new PortletException("XMIMenuTreePortlet: Attribute " + XMI_FILE_PATH + " not found");
         }
      }
      else
      {
         throw new PortletException("XMIMenuTreePortlet: PortletSettings not found");
      }

      // Return the menu tree object
      return menuTree;
   }

}
