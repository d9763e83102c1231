/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService): request attributes the portal adds for a window. */
package com.ibm.wsspi.portletcontainer.services.attribute;

import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.ContainerService;
import java.util.Map;

public interface RequestAttributeService extends ContainerService {
    Map getAdditionalRequestAttributes(PortletWindowIdentifier portletWindow);
}
