/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.ObjectID): the container's identifier of an object. */
package com.ibm.wsspi.portletcontainer;

public interface ObjectID {
}
