/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.PortletWindowIdentifier): names a portlet window to the container. */
package com.ibm.wsspi.portletcontainer;

public interface PortletWindowIdentifier {
    ObjectID getId(IdentifierNamespace namespace);

    String getContextRoot();

    String getPortletName();
}
