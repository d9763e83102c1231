/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.cookie.PortletCookieService): the cookies portlets set. */
package com.ibm.wsspi.portletcontainer.services.cookie;

import com.ibm.wsspi.portletcontainer.services.ContainerService;

public interface PortletCookieService extends ContainerService {
}
