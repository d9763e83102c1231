/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.portlet.PortletUtils): gives the servlet request that a portlet request of the container stands on. */
package com.ibm.wsspi.portletcontainer.portlet;

import javax.portlet.PortletRequest;
import javax.portlet.filter.PortletRequestWrapper;
import javax.servlet.http.HttpServletRequest;

public class PortletUtils {
    /** The container's request under any portlet filter wrappers, as a servlet request; null if it is none. */
    public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
        while (request instanceof PortletRequestWrapper) {
            request = ((PortletRequestWrapper) request).getRequest();
        }
        return request instanceof HttpServletRequest ? (HttpServletRequest) request : null;
    }
}
