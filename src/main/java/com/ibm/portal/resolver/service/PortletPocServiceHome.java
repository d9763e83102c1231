package com.ibm.portal.resolver.service;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.state.exceptions.StateManagerException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * Interface of a home object of a PoC resolution service for portlet access.
 * <p>
 * All service methods are invoked on the home object.
 * <p>
 * Home objects should be created in a controlled environment, they should not be created by other services.
 * <p>
 * Typical way to obtain a portlet variant of the home to to look it up from <code>PortletConfig.getContext().getPortletContext()</code> context
 * as attribute <code>PortletPocServiceHome.class.getName()</code>.
 *
 *
 */
public interface PortletPocServiceHome extends PocServiceHome, PortletService {
	/**
	 * Built from the class name, so the value is
	 * "portletservice/com.ibm.portal.resolver.service.PortletPocServiceHome". Renaming or moving
	 * this interface changes the lookup name.
	 */
	public static final String JNDI_NAME = "portletservice/" + PortletPocServiceHome.class.getName();

	/**
	 * The getPortletPocService overloads below are chosen at compile time by the declared argument
	 * types. A request declared as PortletRequest gets the plain PortletPocService, even if it is
	 * an ActionRequest at runtime.
	 */
	public PortletContext createContext(PortletRequest request, PortletResponse response);
	
	/**
	 * Obtain the poc service given an actionRequest and an actionResponse
	 * Will return the portletService Id associated to the given actionRequest if any.
	 * @param actionRequest
	 * @param actionResponse
	 * @return Action service instance.
	 * @throws StateManagerException
	 */
	public PortletActionPocService getPortletPocService(ActionRequest actionRequest,ActionResponse actionResponse) throws StateManagerException;
	
	/**
	 * Obtain the poc service given an eventRequest and an eventResponse
	 * Will return the portletService Id associated to the given eventRequest if any.
	 * @param eventRequest 
	 * @param eventResponse
	 * @return Event service instance.
	 * @throws StateManagerException
	 */
	public PortletEventPocService getPortletPocService(EventRequest eventRequest,EventResponse eventResponse) throws StateManagerException;
	
	/**
	 * Obtain the poc service given a renderRequest and a renderResponse
	 * Will return the portletService Id associated to the given renderRequest if any.
	 * 
	 * @param renderRequest
	 * @param renderResponse
	 * @return Render service instance.
	 * @throws StateManagerException
	 */
	public PortletRenderPocService getPortletPocService(RenderRequest renderRequest, RenderResponse renderResponse) throws StateManagerException;


	/**
	 * Obtain the poc service given an resourceRequest and an resourceResponse
	 * Will return the portletService Id associated to the given resourceRequest if any.
	 * 
	 * @param resourceRequest
	 * @param resourceResponse
	 * @return Resource service instance.
	 * @throws StateManagerException
	 */
	public PortletResourcePocService getPortletPocService(ResourceRequest resourceRequest, ResourceResponse resourceResponse) throws StateManagerException;


	/**
	 * Obtain plain portletpocservice. Convenience method.
	 * Will return the portletService Id associated to the given portletRequest if any.
	 * 
	 * @param portletRequest
	 * @param portletResponse
	 * @return Service instance.
	 * @throws StateManagerException
	 */
	public PortletPocService getPortletPocService(PortletRequest portletRequest, PortletResponse portletResponse) throws StateManagerException;
	
}
