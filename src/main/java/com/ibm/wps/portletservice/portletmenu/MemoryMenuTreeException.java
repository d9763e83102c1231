package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuTreeException;

/**
 * Thrown when an exception occurs while interacting with a
 * memory-resident menu tree.
 *
 * @see         com.ibm.wps.portletservice.portletmenu.impl.MemoryMenuTree
 */
public class MemoryMenuTreeException extends MenuTreeException
{
  /**
   * Constructor.
   */
  public MemoryMenuTreeException()
  {
    // Adds no state of its own. Both constructors delegate to MenuTreeException, so a catch of
    // that type also handles this one.
    super();
  }
  
  /**
   * Constructor with a message.
   *
   * @param   message  the exception message
   */
  public MemoryMenuTreeException(String message)
  {
    super(message);
  }
}
