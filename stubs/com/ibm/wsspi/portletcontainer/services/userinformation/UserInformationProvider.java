/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.services.userinformation.UserInformationProvider): the user attributes portlets may read. */
package com.ibm.wsspi.portletcontainer.services.userinformation;

import com.ibm.wsspi.portletcontainer.services.ContainerService;

public interface UserInformationProvider extends ContainerService {
}
