package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuTree;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Provides <code>LogMenuTree</code> services.
 * These services allow client applications to interact with
 * the <code>MenuTree</code> object. This one, in
 * particular, returns a proxy that wraps a <code>MenuTree</code>
 * object and logs each method call.
 */
public interface LogMenuService extends PortletService
{
  /**
   * Returns a LogMenuTree instance.
   *
   * @param   menuTree        the menu tree object to wrap with LogMenuTree
   * @return  the LogMenuTree instance
   */
  public MenuTree getMenuTree(MenuTree menuTree);
  
}
