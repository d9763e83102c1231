package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portletservice.portletmenu.LogMenuService;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Provides a <code>LogMenuTree</code> implementation.
 *
 * @see         com.ibm.wps.portletservice.portletmenu.impl.LogMenuTree
 * @see         com.ibm.wps.portletservice.portletmenu.LogMenuService
 */
public class LogMenuServiceImpl implements LogMenuService, PortletServiceProvider
{
  /**
   * @methodtype constructor
   */
  public LogMenuServiceImpl()
  {
    super();
  }
  
  // ------------------- LogMenuService API ----------------------------
  
  /**
   * Wraps the given menu tree in a logging proxy.
   *
   * @methodtype method
   *
   * @param   menuTree        the menu tree object to wrap with LogMenuTree
   * @return  the LogMenuTree instance
   */
  public MenuTree getMenuTree(MenuTree menuTree)
  {
    // Each call builds a new proxy, and nothing is cached, so two calls with the same tree return
    // distinct objects. A null tree fails with NullPointerException inside newInstance.
    return LogMenuTree.newInstance(menuTree);
  }
  
  // ------------------- PortletService API ----------------------------
  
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
