/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.PortletCloneIdentifier): a window of a cloned portlet. */
package com.ibm.wsspi.portletcontainer;

public interface PortletCloneIdentifier extends PortletWindowIdentifier {
    ObjectID getCloneID();
}
