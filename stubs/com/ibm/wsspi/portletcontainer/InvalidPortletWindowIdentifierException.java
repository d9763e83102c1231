/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.InvalidPortletWindowIdentifierException): a window identifier the container does not know. */
package com.ibm.wsspi.portletcontainer;

public class InvalidPortletWindowIdentifierException extends PortletContainerException {
    public InvalidPortletWindowIdentifierException(String message) {
        super(message);
    }
}
