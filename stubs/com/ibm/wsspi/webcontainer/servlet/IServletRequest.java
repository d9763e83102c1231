/* Stand-in for the application server's web container request extension
 * (com.ibm.wsspi.webcontainer.servlet.IServletRequest): a request that can be cloned. */
package com.ibm.wsspi.webcontainer.servlet;

import javax.servlet.ServletRequest;

public interface IServletRequest extends ServletRequest, Cloneable {
    Object clone() throws CloneNotSupportedException;
}
