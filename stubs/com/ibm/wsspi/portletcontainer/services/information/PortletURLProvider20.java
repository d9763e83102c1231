/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20): builds a render or action URL of a window. */
package com.ibm.wsspi.portletcontainer.services.information;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;

public interface PortletURLProvider20 {
    void setPortletMode(PortletMode mode);

    void setWindowState(WindowState state);

    void setAction();

    void setSecure();

    void setSecure(Boolean secure);

    boolean isSecuritySupported();

    void setParameters(Map<String, String[]> parameters);

    void setProperties(Map<String, String[]> properties);

    void write(Writer out, boolean escapeXml) throws IOException;
}
