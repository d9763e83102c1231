package com.ibm.wps.portlets.menu;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuProvider;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portletservice.portletmenu.MemoryMenuService;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Title:        WebSphere Product
 * Description:  Portlet for displaying the Menu Tree Portlet using the Memory Menu Tree Service. 
*/

/**
 * This portlet provides a simple example of how to use the Memory Menu Tree service. An instance of 
 * a concrete implementation of this abstract class should be created and the necessary portlet 
 * application deployment descriptor entries added.
 * <p>
 * To create a concrete implementation, simply extend this class and override the 
 * <code>getMenuTree()</code> method.
 * </p>
 * <p>
 * By overriding the base class you are free to customise the
 * menu tree creation using the MemoryMenuTree service APIs.
 * </p>
 * <p>
 * <b>Note:</b> This portlet is designed to work with the Memory Menu Tree service only.
 * </p>
 * @see com.ibm.wps.portletservice.portletmenu.MemoryMenuService
 */
public abstract class MemoryMenuTreePortlet extends PortletAdapter implements MenuProvider
{
   private final static String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
                                           "(C) Copyright IBM Corp. 2001, 2006 - All Rights " +
                                           "reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                           "Schedule Contract with IBM Corp.";

   static final long serialVersionUID = 5100L;

   /**
    * The identifier for the root node
    */
   private static final String ROOT_ID = "RootId";

   /**
    * Constructor
    */
   protected MemoryMenuTreePortlet()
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
      // Delegates to the overridable getMenuTree, so subclasses change how the tree is built
      // without touching the MenuProvider entry point.
      return this.getMenuTree(context);
   }
   
   /**
    * This method _should_ be overriden by extensions. The default implementation returns
    * the menu tree obtained from the Memory Menu Service for the root node.
    * 
    * @param context
    *           Context for this particular creation
    * @return MenuTree that is generated
    * @throws PortletException
    */
   protected MenuTree getMenuTree(MenuContext context) 
      throws PortletException
   {
      // Create an empty Memory Menu Tree using the service
      return this.createEmptyMenuTree(context);
   }
   
   /**
    * This method can be called by extensions to preload the menu with a new empty tree. This is
    * useful when the client wants to pre-populate the menu.
    * 
    * @param context
    * 			  Context for this particular creation
    * @return MenuTree that is generated
    * @throws PortletException
    */
   protected MenuTree createEmptyMenuTree(MenuContext context)
      throws PortletException
   {     
      // Every failure path throws, so null is returned only if the service itself yields null.
      MenuTree menuTree = null;
      PortletContext portletContext = getPortletConfig().getContext();

      // Get a reference to the MemoryMenuService
      MemoryMenuService menuService = null;
      try
      {
         // The service is looked up on every call. This class keeps no reference between calls.
         menuService = (MemoryMenuService) portletContext.getService(MemoryMenuService.class);
      }
      catch (PortletServiceUnavailableException psue)
      {
         // Lookup failures become PortletException, the only checked exception getMenu declares.
         // The original exception is not kept as a cause.
         throw new PortletException("MemoryMenuTreePortlet: Exception: MemoryMenuService is unavailable");
      }
      catch (PortletServiceNotFoundException psnfe)
      {
         throw new PortletException("MemoryMenuTreePortlet: Exception: MemoryMenuService has not been found");
      }

      // Every call asks the service for the same ROOT_ID key, so all requests and all subclasses
      // share whatever tree the service holds under that key.
      try
      {
         // Create a menu tree - may already exist from previous code
         menuTree = menuService.getMenuTree(ROOT_ID, context);
      }
      catch (MenuTreeException mte)
      {
         // As with the lookup, the MenuTreeException is replaced by a PortletException carrying a
         // fixed message.
         throw new PortletException("MemoryMenuTreePortlet: Exception getting menu tree from service");
      }

      // Return the menu tree object
      return menuTree;
   }

}
