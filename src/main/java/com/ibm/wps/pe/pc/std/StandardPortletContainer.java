package com.ibm.wps.pe.pc.std;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainer;
import org.apache.pluto.PortletContainerException;

/**
* Extension of the standards PortletContainer interface.
* 
*/
public interface StandardPortletContainer extends PortletContainer {
	/**
	 * Process a resource serving request
	 *   
	 * @param portletWindow Portlet window that is the target of the resoure serving call.
	 * 
	 * @param servletRequest The HttpServletRequest for the request.
	 * 
	 * @param servletResponse The HttpServletResponse for the request.
	 */
	void servePortletResource(PortletWindow portletWindow,
			HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) throws PortletException, IOException, PortletContainerException;

	/**
	 * Invoked to pass an action to allow for it to be processed before rendering.
	 * 
	 * @param servletRequest HttpServletRequest corresponding to this action request.
	 * 
	 * @param servletResponse HttpServletResponse corresponding to this action request.
	 * 
	 * @param action ActionInformation which is filled with processActionCall information for
	 *            one portlet window.
	 */
	void processPortletAction(HttpServletRequest servletRequest,
			HttpServletResponse servletResponse,
			ActionInformation action, boolean callactionCallback);

	/**
	 * Invoked to pass an event to allow for it to be processed before rendering.
	 * 
	 * @param servletRequest HttpServletRequest corresponding to this event request.
	 * 
	 * @param servletResponse HttpServletResponse corresponding to this event request.
	 * 
	 * @param event The JsrEventInformation with the event to be delivered.
	 */
	void processPortletEvent(HttpServletRequest servletRequest,
			HttpServletResponse servletResponse, JsrEventInformation event);
}
