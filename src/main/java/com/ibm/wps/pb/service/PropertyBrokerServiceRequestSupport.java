package com.ibm.wps.pb.service;

/**
 * Stores and returns a PropertyBrokerServiceContext for a key object. Implementations decide what
 * the key means, and they may ignore it.
 */
public interface PropertyBrokerServiceRequestSupport {
    /**
     * Copyright notice
     */
    public final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        
    /**
     * Sets PropertyBrokerServiceContext for the specified object key
     *
     * @param key object key e.g. HttpServlet or Portlet Request
     * @param context a PropertyBrokerServiceContext
     */
    public void set(Object key, PropertyBrokerServiceContext context);
    
    /**
     * Retrieves PropertyBrokerServiceContext for the specified object key
     *
     * @param key object key e.g. HttpServlet or Portlet Request
     */
    public PropertyBrokerServiceContext get(Object key);
}
