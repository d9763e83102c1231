/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.wrapper.PortletRequestWrapper): a portlet request wrapper that names the request it wraps; hands on to javax.portlet.filter.PortletRequestWrapper. */
package com.ibm.wsspi.portletcontainer.wrapper;

import javax.portlet.PortletRequest;

public class PortletRequestWrapper extends javax.portlet.filter.PortletRequestWrapper {
    public PortletRequestWrapper(PortletRequest request) {
        super(request);
    }

    public PortletRequest getPortletRequest() {
        return getRequest();
    }
}
