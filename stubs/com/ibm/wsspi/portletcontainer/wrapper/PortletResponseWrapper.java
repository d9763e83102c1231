/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.wrapper.PortletResponseWrapper): a portlet response wrapper that names the response it wraps; hands on to javax.portlet.filter.PortletResponseWrapper. */
package com.ibm.wsspi.portletcontainer.wrapper;

import javax.portlet.PortletResponse;

public class PortletResponseWrapper extends javax.portlet.filter.PortletResponseWrapper {
    public PortletResponseWrapper(PortletResponse response) {
        super(response);
    }

    public PortletResponse getPortletResponse() {
        return getResponse();
    }
}
