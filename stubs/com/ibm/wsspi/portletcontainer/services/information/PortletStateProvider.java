/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider): changes the mode, state and render parameters of a window. */
package com.ibm.wsspi.portletcontainer.services.information;

import java.util.Map;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;

public interface PortletStateProvider {
    void setPortletMode(PortletMode mode);

    void setPortletWindowState(WindowState state);

    void setRenderParameters(Map<String, String[]> parameters);
}
