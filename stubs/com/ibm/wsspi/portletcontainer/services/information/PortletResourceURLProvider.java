/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider): builds a resource URL of a window. */
package com.ibm.wsspi.portletcontainer.services.information;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public interface PortletResourceURLProvider {
    void setResourceID(String resourceID);

    void setCacheability(String cacheability);

    void setSecure(Boolean secure);

    boolean isSecuritySupported();

    void setParameters(Map<String, String[]> parameters);

    void setProperties(Map<String, String[]> properties);

    void write(Writer out, boolean escapeXml) throws IOException;
}
