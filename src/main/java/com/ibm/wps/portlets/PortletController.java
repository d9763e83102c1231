package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
* MVC Listener for portlet interaction and view state of the portlet
*/
public interface PortletController
{
   /**
   * Called by the portlet container to indicate to a portlet that
   * the portlet is being placed into a service.
   *
   * Each portlet will be given a portlet config object with its already
   * defined initialization parameters.
   *
   * If the portlet fails to properly initialize, it should throw a 
   * UnavailableException.
   *
   * A portlet requests from the portlet container should not be serviced
   * when the portlet is not properly initialized.
   *
   * @exception UnavailableException.
   * @param portletConfiguration the portlet's configuration settings.
   */
  public void init(PortletConfig portletConfiguration) throws UnavailableException;

  /**
  * Called by the portlet container to indicate to a portlet
  * that the portlet is being removed from a service.
  */
  public void destroy();

  /**
  * Portlet login. This method will be invoked by the portlet container
  * if the portlet user logged in.
  *
  * @param request The portlet request.
  * @exception PortletException
  */
  public void login(PortletRequest request) throws PortletException;

  /**
  * Portlet logout. This method will be invoked by the portlet container
  * if the portlet user logged out.
  *
  * @param session the PortletSession.
  * @exception PortletException
  */
  public void logout(PortletSession session) throws PortletException;


  /**
  * A portlet invocation has issued an action request with the provided event object.
  *
  * @see ActionEvent
  * @param event - the action event.
  * @exception PortletException
  */
  public void doActionEvent(ActionEvent event) throws PortletException;
  
  /**
  * Called by the portlet container to determine the last time the
  * portlet content has been modified.
  *
  * The modification time should be measured in milliseconds from the
  * epoch.
  * 
  * @param request  the portlet request
  * @return the last time the underlying portlet content 
  *		was modified, measured in milliseconds since the 
  *		epoch, or -1 if unknown.
  */
  public long getLastModified(PortletRequest request);


  /**
  * Service method to build the active view of the portlet.
  *
  * @param request The servlet request.
  * @param response The servlet response.
  * @exception PortletException
  * @exception IOException rethrows a IOException.
  */
  public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException;

  /**
  * Service method to build the help view of the portlet.
  *
  * @param request The servlet request.
  * @param response The servlet response.
  * @exception PortletException
  * @exception IOException rethrows a IOException.
  */
  public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException;

  /**
  * Service method to build the edit view of the portlet.
  *
  * @param request The servlet request.
  * @param response The portlet response.
  * @exception PortletException
  * @exception IOException rethrows a IOException.
  */
  public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException;

  /**
  * Service method to build the configuration view of the portlet.
  *
  * @exception PortletException
  * @exception IOException rethrows a IOException.
  * @param request The servlet request.
  * @param response The portlet response.
  */
  public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
