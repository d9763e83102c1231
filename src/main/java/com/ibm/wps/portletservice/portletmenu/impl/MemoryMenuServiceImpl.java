package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portletservice.portletmenu.MemoryMenuService;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Provides the following tree implementations:
 * <p>
 * <ul>
 * <li>MemoryMenuTree
 * </ul>
 *
 * @see         com.ibm.wps.portletservice.portletmenu.impl.MemoryMenuTree
 */
public class MemoryMenuServiceImpl implements MemoryMenuService, PortletServiceProvider
{
  /**
   * Constructor.
   */
  public MemoryMenuServiceImpl()
  {
    super();
  }
  
  // --------- MemoryMenuService API ----------
  
  /**
   * Constructs a new memory-resident menu tree with the given root ID.
   *
   * @methodtype method
   */
  public MenuTree getMenuTree(String rootID, MenuContext menuContext) throws MenuTreeException
  {
    // Each call builds a new MemoryMenuTree. The service keeps no fields, so init and destroy have
    // nothing to set up or release.
    return new MemoryMenuTree(rootID, menuContext);
  }
  
  /**
   * Constructs a memory-resident derivative of the given menu tree.
   *
   * @methodtype  method
   *
   * @param mt              the input (seed) menu tree
   * @param menuContext     the menu context
   * @return                a <code>MenuTree</code> instance
   */
  public MenuTree getMenuTree(MenuTree mt, MenuContext menuContext) throws MenuTreeException
  {
    // The seed tree goes to the MemoryMenuTree constructor, which decides how its content is taken
    // over. This method adds nothing.
    return new MemoryMenuTree(mt, menuContext);
  }
  
  // --------- PortletService API ----------
  
  /**
   * @methodtype init
   *
   * @param config
   *    the portlet service config
   */
  public void init(PortletServiceConfig config)
  {
  }
  
  /**
   * @methodtype destroy
   */
  public void destroy()
  {
  }
}
