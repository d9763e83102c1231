/*
 * Forwards the reading and writing of request and response properties to the
 * PropertyManagerService held by the container services registry, which is looked up again on each
 * call. When no service is registered, the setter does nothing and both getters return an empty
 * map, so callers need no null checks. The lookup helper logs the missing service when that
 * logging level is enabled.
 */
package org.apache.pluto.services.property;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.om.window.PortletWindow;

/**
 * <p>
 * Provides access to the PropertyManager API
 * </p>
 * 
 */

public class PropertyManager
//
// IMPLEMENTATION
//

{
    private static final Logger logger = LogManager
    .getLogManager().getLogger(
	    PropertyManager.class);

    public static void setResponseProperties(PortletWindow window,
	    HttpServletRequest request, HttpServletResponse response, Map map)
    {
	PropertyManagerService service = getService();
	// Without a service, the entries in map are dropped without any error.
	if (null != service)
	{
	    service.setResponseProperties(window, request, response, map);
	}

    }

    public static Map getResponseProperties(PortletWindow window,
	    HttpServletRequest request)
    {
	PropertyManagerService service = getService();
	if (null != service)
	{
	    return (service.getResponseProperties(window, request));
	}
	else
	{
	    // Collections.EMPTY_MAP is shared and immutable, so callers must not put entries into it.
	    return Collections.EMPTY_MAP;
	}
    }

    public static Map getRequestProperties(PortletWindow window,
	    HttpServletRequest request)
    {
	PropertyManagerService service = getService();
	if (null != service)
	{
	    return (service.getRequestProperties(window, request));
	}
	else
	{
	    return Collections.EMPTY_MAP;
	}
    }

    /**
     * 
     * Private implementation
     */
    private static PropertyManagerService getService()
    {
	PropertyManagerService service = (PropertyManagerService) PortletContainerServices
		.get(PropertyManagerService.class);
	if (null == service)
	{

	    if (logger.isLogging(112))
	    {
		logger.text(112, "getFilters",
			"No property manager service available");
	    }

	}
	return (service);
    }

}
