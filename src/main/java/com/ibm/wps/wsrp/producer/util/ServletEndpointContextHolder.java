/*
 * Singleton that keeps one ServletEndpointContext in a static field, so code without direct access
 * to the endpoint can get the message context of the call in progress. setServletEndpointContext
 * must run before getCurrentMessageContext, which otherwise dereferences null.
 */
package com.ibm.wps.wsrp.producer.util;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServletEndpointContext;

public class ServletEndpointContextHolder {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    private static ServletEndpointContextHolder 
    	servletEndpointContextHolderInstance = null;

    private static ServletEndpointContext servletEndpointContext;
    
    private ServletEndpointContextHolder() {
        //singleton
    }
    
    public static ServletEndpointContextHolder getInstance() {
        // The instance is created on the first call and reused on every later call.
        if(servletEndpointContextHolderInstance == null) {
            servletEndpointContextHolderInstance 
            	= new ServletEndpointContextHolder();
        }
        return servletEndpointContextHolderInstance;
    }
    
    public MessageContext getCurrentMessageContext() {
        // Delegates to the stored context on each call rather than caching a message context.
        return servletEndpointContext.getMessageContext();
    }


    /* stores handle to servletEndpointContext */
    public void setServletEndpointContext(
            ServletEndpointContext servletEndpointContext) {
        
        // Writes the static field, so every caller shares the value and the latest call replaces
        // the earlier one.
        ServletEndpointContextHolder.servletEndpointContext = servletEndpointContext;
    }
}
