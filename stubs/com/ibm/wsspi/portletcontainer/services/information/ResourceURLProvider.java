/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider): makes URLs of resources. */
package com.ibm.wsspi.portletcontainer.services.information;

public interface ResourceURLProvider {
    String getAbsoluteURL(String relativePath);

    String getFullPath(String uri);
}
