/* Stand-in for the application server's web container servlet context extension
 * (com.ibm.wsspi.webcontainer.servlet.IServletContext). */
package com.ibm.wsspi.webcontainer.servlet;

import javax.servlet.ServletContext;

public interface IServletContext extends ServletContext {
}
