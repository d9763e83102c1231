/*
 * Keeps one JAX-RPC ServletEndpointContext and returns the message context of the current service
 * invocation. getInstance creates the holder lazily, but the context field is static. Setting it
 * through any instance therefore makes it visible to all. It must be set before
 * getCurrentMessageContext is called, because that method dereferences the field directly.
 */
package com.ibm.wps.wsrp.producer.util;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServletEndpointContext;

public class ServletEndpointContextHolder {
    private static final String COPYRIGHT = "Licensed Materials - Property of "
              + "Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright "
              + "Example Corp. 2001, 2005 - All Rights reserved. US "
              + "Government Users Restricted Rights - Use, duplication or "
              + "disclosure restricted by GSA ADP Schedule Contract with "
              + "Example Corp.";

  private static ServletEndpointContextHolder servletEndpointContextHolderInstance;
  private static ServletEndpointContext servletEndpointContext;

  private ServletEndpointContextHolder() {}

  public static ServletEndpointContextHolder getInstance() {
    if (servletEndpointContextHolderInstance == null)
       servletEndpointContextHolderInstance = new ServletEndpointContextHolder();

    return servletEndpointContextHolderInstance;
  }

  public MessageContext getCurrentMessageContext() {
    // Delegates to the endpoint context, which supplies the MessageContext of the invocation
    // currently being served.
    return servletEndpointContext.getMessageContext();
  }

  public void setServletEndpointContext(ServletEndpointContext servletEndpointContext)
  {
        ServletEndpointContextHolder.servletEndpointContext = servletEndpointContext;
  }

}
