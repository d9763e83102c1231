package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuTreeException;

/**
 * Thrown when an exception occurs while interacting with an XMI-based
 * menu tree.
 */
public class XMIMenuTreeException extends MenuTreeException
{
  /**
   * Constructor.
   */
  public XMIMenuTreeException()
  {
    // Adds no state. Both constructors delegate to MenuTreeException, so catching that type covers
    // this one.
    super();
  }
  
  /**
   * Constructor with a message.
   *
   * @param   message  the exception message
   */
  public XMIMenuTreeException(String message)
  {
    super(message);
  }
}
