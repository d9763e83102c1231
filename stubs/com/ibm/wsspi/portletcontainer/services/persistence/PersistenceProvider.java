/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.persistence.PersistenceProvider): stores portlet preferences. */
package com.ibm.wsspi.portletcontainer.services.persistence;

import com.ibm.wsspi.portletcontainer.services.ContainerService;

public interface PersistenceProvider extends ContainerService {
}
