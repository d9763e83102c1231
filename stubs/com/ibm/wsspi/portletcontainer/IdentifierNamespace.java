/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.IdentifierNamespace): the namespace an identifier is asked for in. */
package com.ibm.wsspi.portletcontainer;

public interface IdentifierNamespace {
}
