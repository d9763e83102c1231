package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.portlet.menu.MenuTreeTopologyCtrl;

/**
 * Interface providing basic topologic functionality for a memory-resident menu tree.
 * This provides the abstraction for manipulating the topology of a
 * <code>MemoryMenuTree</code> object.
 *
 * @see         com.ibm.wps.portletservice.portletmenu.impl.MemoryMenuTree
 */
public interface MemoryMenuTreeTopologyCtrl extends MenuTreeTopologyCtrl
{
  /**
   * Adds a child node to the given menu tree.
   *
   * @param mt            the instance of the <code>MemoryMenuTree</code> on which to
   *                      operate.
   * @param mn            the child menu node to add
   * @return              the added child node if successful
   *
   * @exception MenuTreeException
   *      if there are problems adding the child node
   */
  public MenuNode addNode(MenuTree mt, MenuNode mn) throws MenuTreeException;
  
}
