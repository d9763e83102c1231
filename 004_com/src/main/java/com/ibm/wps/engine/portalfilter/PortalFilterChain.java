/*
 * Declares the callback a PortalFilter uses inside its own doFilter to pass a request and
 * response, or proxies for them, on to the next entity in the chain.
 */
package com.ibm.wps.engine.portalfilter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface PortalFilterChain
{
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                          " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                          " US Government Users Restricted Rights - Use, duplication or" +
                                          " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * A filter that does not call this keeps the rest of the chain from running.
    */
   public void doFilter(ServletRequest req, ServletResponse res)
      throws ServletException, IOException;
}
