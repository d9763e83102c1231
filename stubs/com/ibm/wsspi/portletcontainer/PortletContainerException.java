/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.PortletContainerException): a failure of the container. */
package com.ibm.wsspi.portletcontainer;

public class PortletContainerException extends Exception {
    public PortletContainerException(String message) {
        super(message);
    }

    public PortletContainerException(Throwable cause) {
        super(cause);
    }

    public PortletContainerException(String message, Throwable cause) {
        super(message, cause);
    }
}
