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
 * Abstract base class for menu portlets whose menu tree is obtained from the
 * MemoryMenuService. By default it provides an empty menu tree.
 */
abstract public class MemoryMenuTreePortlet extends PortletAdapter implements MenuProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    static final long serialVersionUID = 5100L;

    /** Id of the root node of the menu tree */
    private final static String ROOT_ID = "RootId";

    /** Constructor for MemoryMenuTreePortlet */
    protected MemoryMenuTreePortlet()
    {
    }

    /**
     * Get the menu from the provider, according to the menu context.
     * <p>
     * Default Implementation
     * 
     * @param menuContext
     *            The menu context
     * @return The menu
     */
    public MenuTree getMenu(MenuContext menuContext) throws PortletException
    {
        // Delegates to the protected hook, so subclasses override getMenuTree rather than getMenu.
        // Without an override the caller gets an empty tree.
        return getMenuTree(menuContext);
    }

    protected MenuTree getMenuTree(MenuContext context) throws PortletException
    {
        // Default hook: an empty tree rooted at ROOT_ID, which a subclass can fill before
        // returning it.
        return createEmptyMenuTree(context);
    }

    /**
     * Creates an empty memory based menu tree through the MemoryMenuService.
     * 
     * @param menuContext
     *            Stateful information about the menu.
     * @return MenuTree
     * @throws PortletException
     */
    protected MenuTree createEmptyMenuTree(MenuContext menuContext) throws PortletException
    {
        Object ms = null;

        PortletContext ctx = getPortletConfig().getContext();
        MemoryMenuService menuService = null;
        try
        {
            menuService = (MemoryMenuService) ctx.getService(MemoryMenuService.class);
        }
        catch (PortletServiceUnavailableException e)
        {
            // Both lookup failures become PortletException, so callers of getMenu handle one
            // checked type. Only the message tells which failure occurred.
            throw new PortletException(
                    "MemoryMenuTreePortlet: Exception: MemoryMenuService is unavailable");
        }
        catch (PortletServiceNotFoundException e)
        {
            throw new PortletException(
                    "MemoryMenuTreePortlet: Exception: MemoryMenuService has not been found");
        }

        MenuTree mt = null;
        try
        {
            // Create empty MenuTree with ROOT ID
            mt = menuService.getMenuTree(ROOT_ID, menuContext);
        }
        catch (MenuTreeException e)
        {
            // MenuTreeException is converted the same way, so the throws clause stays limited to
            // PortletException.
            throw new PortletException(
                    "MemoryMenuTreePortlet: Exception getting menu tree from service");
        }
        // Return created empty tree for portlet to fill
        return mt;
    }

}
