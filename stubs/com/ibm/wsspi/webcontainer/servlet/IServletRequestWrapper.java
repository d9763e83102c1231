/* Stand-in for the application server's web container request wrapper extension
 * (com.ibm.wsspi.webcontainer.servlet.IServletRequestWrapper). */
package com.ibm.wsspi.webcontainer.servlet;

import javax.servlet.ServletRequest;

public interface IServletRequestWrapper {
    ServletRequest getWrappedRequest();
}
