/*
 * Declares the container service that exchanges properties between a portlet window and the
 * servlet request and response. One call writes a name-to-object property map for a window. The
 * others read request properties, response properties or explicitly set response properties, each
 * looked up by window and current request.
 */
package org.apache.pluto.services.property;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.ContainerService;

public interface PropertyManagerService extends ContainerService {
    /**
     * Only this call takes the HttpServletResponse, since it is the writing side.
     */
    public void setResponseProperties(PortletWindow window,
                                      HttpServletRequest request,
                                      HttpServletResponse response,
                                      Map<String, Object> properties);

    public Map<String, Object> getRequestProperties(PortletWindow window,
                                                    HttpServletRequest request);

    public Map<String, Object> getResponseProperties(PortletWindow window,
                                                     HttpServletRequest request);

    public Map<String,Object> getExplicitResponseProperties(PortletWindow window,
                                                            HttpServletRequest request);

    /**
     * Returns the explicit response properties as a PortletResponseProperties object rather than a
     * map.
     */
    public PortletResponseProperties getExplicitPortletResponseProperties(
            PortletWindow window,
            HttpServletRequest request);
}
