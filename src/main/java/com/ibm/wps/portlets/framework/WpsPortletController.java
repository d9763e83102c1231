package com.ibm.wps.portlets.framework;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * <pre>
 * Interface of a portlet controller that handles the portlet's
 * life cycle, its modes and its action events.
 * </pre>
 */

public interface WpsPortletController 
{
	
	  /**
	   * Interface fields are implicitly public, static and final, so every implementing controller
	   * inherits this constant.
	   */
	  static final String COPYRIGHT =
		  "@copyright module";

	  /**
	   * Initialize the portlet controller.
	   * @param config the portlet configuration
	   * @throws UnavailableException 
	   */
	public void init(PortletConfig config) throws UnavailableException;

	  /**
	   * Called when the portlet life cycle ends; resources held by the
	   * controller can be released here.
	   */
	  public void destroy();
		
	  /**
	   * Login - called to initialize the portlet for a request.
	   * @param request the portlet request
	   * @throws PortletException 
   	   */
	public void login(PortletRequest request) throws PortletException;

	  /**
	   * Logout - can be used to clean up resources or preference information.
	   * @param session the portlet session
	   * @throws PortletException 
   	   */
	public void logout(PortletSession session) throws PortletException;
	
	/**
	 * Get the date (timestamp) of the content returned.
	 * @param request the portlet request
	 * @return long value of the date in milliseconds
 	 */
	public long getLastModified(PortletRequest request);
		
	/**
	 * Render the content of view mode.
	 * @param req the portlet request
	 * @param res the portlet response
	 * @throws PortletException
	 * @throws IOException
   	 */
	public void doView (PortletRequest req, PortletResponse res) throws PortletException, IOException;	
	      
	/**
	 * Render the content of help mode.
	 * @param req the portlet request
	 * @param res the portlet response
	 * @throws PortletException
	 * @throws IOException
   	 */
	public void doHelp (PortletRequest req, PortletResponse res) 
    throws PortletException, IOException;	
	
	/**
	 * Render the content of edit mode.
	 * @param req the portlet request
	 * @param res the portlet response
	 * @throws PortletException
	 * @throws IOException
   	 */
	public void doEdit(PortletRequest req, PortletResponse res)
	             throws PortletException, IOException;
	/**
	 * Render the content of configure mode.
	 * @param req the portlet request
	 * @param res the portlet response
	 * @throws PortletException
	 * @throws IOException
   	 */
	public void doConfigure(PortletRequest req, PortletResponse res)
						 throws PortletException, IOException;
	
	/**
	 * Handle an action event.
	 * @param event the action event
	 * @throws PortletException
	 */
	public void doActionEvent(ActionEvent event) throws PortletException;

}
