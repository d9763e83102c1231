package com.ibm.wps.portlets.struts;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
* A command executed for the portlet view.
*/
public interface IViewCommand
{
  /**
   * The execute method on a view command.
   */
  public void execute(PortletRequest portletRequest, PortletResponse portletResponse, ViewCommandExecutionContext ctx) throws PortletException;

  /**
   * Interface fields are implicitly public, static and final, so every implementing class inherits
   * this constant.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

}
