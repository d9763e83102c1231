package com.ibm.wps.state.accessors.portlet;

import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * This interface makes available information from a legacy portlet target
 * fragment.
 */
public interface LegacyPortletTargetAccessor extends PortletTargetAccessor {
  
  /**
   * Obtains action reference from this target.
   * @return String - may be null.
   */
  public String getActionReference();

  /**
   * Obtains requested mode destination after an action from this target.
   * @return PortletMode - null if there is no requested mode.
   * @throws PortletTargetAccessorException, e.g., if the
   * stored portlet mode cannot be mapped.
   */
  public PortletMode getRequestedMode() throws PortletTargetAccessorException;
  
  /**
   * Obtains window state destination after an action from this target.
   * @return WindowState - null if there is no requested state.
   * @throws PortletTargetAccessorException, e.g., if the
   * stored window state cannot be mapped.
   */
  public WindowState getRequestedState() throws PortletTargetAccessorException;
}
