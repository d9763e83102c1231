package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuTree;

import java.io.Reader;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Service interface that reads XMI data and populates a <code>MenuTree</code>
 * object with the data.
 */
public interface XMIMenuService extends PortletService
{
  /**
   * Returns a menu tree instance filled with the XMI data read from
   * the <code>resourceURL</code> reader.
   *
   * @param resourceURL     the reader supplying the XMI data
   * @param menuContext     the menu context
   * @return                a new <code>MenuTree</code> instance
   */
  public MenuTree getMenuTree(Reader resourceURL, MenuContext menuContext);
  
}
