package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * This service uses a memory-resident <code>MenuTree</code> implementation.
 */
public interface MemoryMenuService extends PortletService
{
  /**
   * Constructs and returns a menu tree.
   *
   * @param menuRootID      the ID of the root of the new menu tree
   * @param menuContext     the menu context
   * @return                a new <code>MenuTree</code> instance
   *
   * @exception MenuTreeException   if unable to instantiate a new <code>MenuTree</code> object
   */
  public MenuTree getMenuTree(String menuRootID, MenuContext menuContext) throws MenuTreeException;
  
  /**
   * Constructs a memory-resident derivative of the given menu tree.
   *
   * @param mt              the input (seed) menu tree
   * @param menuContext     the menu context
   * @return                a <code>MenuTree</code> instance
   *
   * @exception MenuTreeException   if unable to instantiate a new <code>MenuTree</code> object
   */
  public MenuTree getMenuTree(MenuTree mt, MenuContext menuContext) throws MenuTreeException;
  
}
