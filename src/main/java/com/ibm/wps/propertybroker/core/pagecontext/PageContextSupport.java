package com.ibm.wps.propertybroker.core.pagecontext;

import com.ibm.portal.propertybroker.property.PropertyValue;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps property values in the user's session at page level and portlet-instance level. The
 * one-argument overloads do not share a default for portlet values. retrievePageContext(request)
 * leaves them out, while clearPageContext(request) and getLastUpdateTime(request) include them. A
 * retrieve followed by a clear therefore removes portlet values the caller never received. Pass
 * the boolean explicitly when both calls must cover the same set. Clearing never removes
 * configuration properties, at page or portlet level. The store methods accept a null page id or
 * portlet instance id. init must run before any other call, and destroy releases held resources.
 */
public interface PageContextSupport
{
	/**
	 * Initialize the page context support.
	 * 
     * @param properties A map of Properties defining the configuration for the page context support.
	 */
	public void init(Map properties);

	/**
	 * Destroy the page context support, releasing all held resources.
	 */
	public void destroy();

	/**
	 * Stores page context in the user's session.
	 * 
     * @param request The HTTP request from which the user's session may be found.
     * @param pageId The page id under which this page context should be stored or null.
	 * @param propertyValues An array of PropertyValues to be stored.
	 */
	void storePageContext(HttpServletRequest request, Object pageId, PropertyValue[] propertyValues);

    /**
     * Stores portlet page context in the user's session.
     * 
     * @param request The HTTP request from which the user's session may be found.
     * @param pageId The page id under which this portlet page context should be stored or null.
     * @param portletInstanceId The portlet instance id under which this portlet page context should be stored or null.
     * @param propertyValues An array of PropertyValues to be stored.
     */
	void storePortletPageContext(HttpServletRequest request, Object pageId, Object portletInstanceId, PropertyValue[] propertyValues);
    
	/**
	 * Retrieves page context previously stored in the user's session. Excludes portlet property values.
	 * 
     * @param request The HTTP request from which the user's session may be found.
	 * 
	 * @return The array of property values.
	 */
	PropertyValue[] retrievePageContext(HttpServletRequest request);

	/**
	 * Retrieves page context previously stored in the user's session. Optionally, includes portlet property values.
	 * 
     * @param request The HTTP request from which the user's session may be found.
     * @param includePortletProperties Whether to include portlet property values or not.
	 * 
	 * @return The array of property values.
	 */
	PropertyValue[] retrievePageContext(HttpServletRequest request, boolean includePortletProperties);

    /**
     * Retrieves portlet page context previously stored in the user's session.
     * 
     * @param request The HTTP request from which the user's session may be found.
     * @param portletInstanceId The portlet instance id used to retrieve the stored portlet page context.
     * 
     * @return The array of property values.
     */
    PropertyValue[] retrievePortletPageContext(HttpServletRequest request, Object portletInstanceId);
	
    /**
     * Clears page context stored in the user's session. Configuration properties are not cleared.
     * 
     * @param request The HTTP request from which the user's session may be found.
     * @param includePortletProperties Whether to include portlet property values or not.
     */
    void clearPageContext(HttpServletRequest request, boolean includePortletProperties);

    /**
     * Clears page context stored in the user's session. Configuration properties are not cleared.
     * Portlet property values are also cleared.
     * 
     * @param request The HTTP request from which the user's session may be found.
     */
    void clearPageContext(HttpServletRequest request);

    /**
	 * Clears portlet page context stored in the user's session.
	 * Portlet configuration properties are not cleared.
	 * 
	 * @param request The HTTP request from which the user's session may be found.
	 * @param portletInstanceId The portlet instance id.
	 */
	void clearPortletPageContext(HttpServletRequest request, Object portletInstanceId);
	
	/**
	 * Returns the last update time of the page context stored in the user's session.
	 * Includes portlet property values.
	 * 
     * @param request The HTTP request from which the user's session may be found.
	 * 
	 * @return The last update time of the page context.
	 */
	Date getLastUpdateTime(HttpServletRequest request);

	/**
     * Returns the last update time of the portlet page context stored in the user's session.
     * 
     * @param request The HTTP request from which the user's session may be found.
     * @param portletInstanceId The portlet instance id.
     * 
	 * @return The last update time.
	 */
    Date getLastUpdateTime(HttpServletRequest request, Object portletInstanceId);

}
