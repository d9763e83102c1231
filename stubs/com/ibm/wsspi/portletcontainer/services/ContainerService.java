/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.ContainerService): marks a service the portal hands to the container. */
package com.ibm.wsspi.portletcontainer.services;

public interface ContainerService {
}
