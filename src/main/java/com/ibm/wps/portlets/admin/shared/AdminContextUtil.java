package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portletservice.cachedstate.CachedStatePortletService;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * This class provides utility methods to access, set and remove
 * attributes.  It does not provide any security checks on attribute
 * scope.
 */
public class AdminContextUtil {
	
	
	/**
	 * This field holds the IBM copyright notice.
	 */
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Logger for this class, registered under the ContextUtil class
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ContextUtil.class);

	/**
	 * Attribute in Portlet Session
	 */
	public final static int SESSION = 0;
	/**
	 * Attribute in Portlet Request
	 */
	public final static int REQUEST = 1;
	/**
	 * Attribute in Portlet Cache
	 */
	public final static int CACHE = 2;
	/**
	 * Attribute in Portlet Context  Attributes list
	 */
	public final static int CONTEXT = 3;
			
	/**
	 * Remove object at a specific scope and id
	 * @param portletRequest the portletRequest 
	 * @param portletContext the portletContext 
	 * @param objectId the object id 
	 * @param objectScope the object scope 
	 * @throws Exception 
	 */
	public static void removeObject (
		PortletRequest portletRequest, 
		PortletContext portletContext,
		String objectId, 
		int objectScope) throws Exception {
					
		// Only the four scope constants are handled. Any other objectScope matches no branch, so
		// the call silently removes nothing. REQUEST and SESSION use only portletRequest, CONTEXT
		// uses only portletContext, and CACHE needs both.
		try {		
			if ( AdminContextUtil.REQUEST == objectScope ) {
				
				portletRequest.removeAttribute( objectId );
			}
			else if ( AdminContextUtil.SESSION == objectScope ) {
				//			 get handle to session from request
				portletRequest.getPortletSession().removeAttribute( objectId );
			}		
			else if ( AdminContextUtil.CACHE == objectScope ) {	
				//			 get handle to cached state service
				CachedStatePortletService cachedStateService = 
					(CachedStatePortletService) portletContext.getService(
						CachedStatePortletService.class);
				//			 get handle to application cache
				Cache applicationCache = 
					cachedStateService.getCachedStateService(
						portletRequest.getPortletSession());
				//			 invalidate object in application cache
				applicationCache.invalidate( objectId );
			}			
	 		else if ( AdminContextUtil.CONTEXT == objectScope ) {		
				//			 remove attribute from portlet context
				portletContext.removeAttribute( objectId );
			}
		}
		catch (Exception e)
		{
			// The failure is logged at level 100 and the same exception is rethrown, so callers
			// still see the original type and message.
			logger.text(100, "removeObject", e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Retrieve object at a specific scope and id
	 * @param portletRequest the portletRequest 
	 * @param portletContext the portletContext 
	 * @param objectId the object id 
	 * @param objectScope the object scope 
	 * @throws Exception 
	 * @return Object 
	 */
	public static Object getObject (
			PortletRequest portletRequest, 
			PortletContext portletContext,
			String objectId, 
			int objectScope) throws Exception {
						
			// This stays null both when the attribute is absent and when objectScope is not one of
			// the four constants, so callers cannot tell those cases apart.
			Object attrVal = null;
			try {		
				if ( AdminContextUtil.REQUEST == objectScope ) {
					
					attrVal = portletRequest.getAttribute( objectId );
				}
				else if ( AdminContextUtil.SESSION == objectScope ) {
					//			 get handle to session from request
					attrVal = portletRequest.getPortletSession().getAttribute( objectId );
				}		
				else if ( AdminContextUtil.CACHE == objectScope ) {	
					//			 get handle to cached state service
					CachedStatePortletService cachedStateService = 
						(CachedStatePortletService) portletContext.getService(
							CachedStatePortletService.class);
					//			 get handle to application cache
					Cache applicationCache = 
						cachedStateService.getCachedStateService(
							portletRequest.getPortletSession());
					//			 get object from application cache
					attrVal = applicationCache.get ( objectId );
				}			
				else if ( AdminContextUtil.CONTEXT == objectScope ) {		
					//			 get attribute from portlet context
					attrVal = portletContext.getAttribute( objectId );
				}
			}
			catch (Exception e)
			{
				logger.text(100, "getObject", e.getMessage(), e);
				throw e;
			}
			return attrVal;	
		}

	/**
	 * Set object at a specific scope and id
	 * @param portletRequest the portletRequest 
	 * @param portletContext the portletContext 
	 * @param objectId the object id 
	 * @param objectScope the object scope 
	 * @param attrVal the object value 
	 * @throws Exception 
	 */
	public static void setObject (
			PortletRequest portletRequest, 
			PortletContext portletContext,
			String objectId, 
			int objectScope,
			Object attrVal) throws Exception {
						
			
			// An unknown objectScope stores nothing and raises no error, so the value is dropped
			// without notice.
			try {		
				if ( AdminContextUtil.REQUEST == objectScope ) {
					
					portletRequest.setAttribute( objectId, attrVal );
				}
				else if ( AdminContextUtil.SESSION == objectScope ) {
					//			 get handle to session from request
					portletRequest.getPortletSession().setAttribute( objectId, attrVal );
				}		
				else if ( AdminContextUtil.CACHE == objectScope ) {	
					//			 get handle to cached state service
					CachedStatePortletService cachedStateService = 
						(CachedStatePortletService) portletContext.getService(
							CachedStatePortletService.class);
					//			 get handle to application cache
					Cache applicationCache = 
						cachedStateService.getCachedStateService(
							portletRequest.getPortletSession());
					// The cache is looked up again on every call through the cached state service,
					// using the request's portlet session. No cache handle is kept between calls.
					applicationCache.put( objectId, attrVal );
				}			
				else if ( AdminContextUtil.CONTEXT == objectScope ) {		
					// Only portletContext is read in this branch, so portletRequest is not used
					// for the CONTEXT scope.
					portletContext.setAttribute( objectId, attrVal );
				}
			}
			catch (Exception e)
			{
				logger.text(100, "setObject", e.getMessage(), e); 
				throw e;
			}
		}

   /**
     * Returns the PortletConfig object from the ThreadAttributesManager for the current thread. 
     * @return the portlet config, or null if none is set
     */
    public static PortletConfig getPortletConfig()
    {
        // The instanceof test returns null when the thread attribute is missing and also when it
        // holds some other type, so a ClassCastException can never be thrown.
        Object portletConfig = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
        return (portletConfig instanceof PortletConfig) ? (PortletConfig) portletConfig : null;
    }


    /**
     * Returns the PortletRequest object from the ThreadAttributesManager for the current thread. 
     * @return the portlet request, or null if none is set
     */
    public static PortletRequest getPortletRequest()
    {
        Object portletRequest = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
        return (portletRequest instanceof PortletRequest) ? (PortletRequest) portletRequest : null;
    }


    /**
     * Returns the PortletResponse object from the ThreadAttributesManager for the current thread. 
     * @return the portlet response, or null if none is set
     */
    public static PortletResponse getPortletResponse()
    {
        Object portletResponse = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
        return (portletResponse instanceof PortletResponse) ? (PortletResponse) portletResponse : null;
    }

    
    /**
	 * Retrieve the user object stored as a request attribute and return it. 
     * @param request the servlet request 
	 * @return User
	 */
	public static final User getUser(ServletRequest request) {

		final String METHOD_NAME = "getUser";

		if (logger.isLogging(110))
			logger.text(110, METHOD_NAME, "Start getting getting user from request");

        User aUser=null;
        
        // Unlike the thread-attribute getters, this cast is unchecked. A non-User value under this
        // key throws ClassCastException, while a missing attribute yields null.
        aUser = (User) request.getAttribute("com.ibm.portal.puma.request-user");

        return aUser;
	}
}
