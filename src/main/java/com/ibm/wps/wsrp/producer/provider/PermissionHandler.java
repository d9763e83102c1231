package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.puma.User;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Checks whether a user may use a portlet window in the given mode.
 */
public interface PermissionHandler
{
  /**
   * The Permission Handler is used by WSRP to perform mode permission checks on portlets.
   */
  
  public boolean hasModePermission(PortletWindow pw, User user, String mode) throws WSRPException;
}
