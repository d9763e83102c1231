/*
 * Keeps a PropertyBrokerServiceContext per thread rather than per key. Both methods ignore their
 * key argument.
 */
package com.ibm.wps.pb.service;

public class PropertyBrokerServiceRequestSupportImpl implements
        PropertyBrokerServiceRequestSupport {
  
    /**
     * Static, so every instance shares it; a thread sees the context it last set through any
     * instance until it sets another.
     */
    private static ThreadLocal tLocal = new ThreadLocal();
 
    public PropertyBrokerServiceRequestSupportImpl() {
    }

    /**
     * Copyright notice
     */
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        
    /* (non-Javadoc)
     * @see com.ibm.wps.pb.service.PropertyBrokerServiceRequestSupport#set(java.lang.Object, com.ibm.wps.pb.service.PropertyBrokerServiceContext)
     */
    public void set(Object key,
            PropertyBrokerServiceContext context) {
        tLocal.set(context); 
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pb.service.PropertyBrokerServiceRequestSupport#get(java.lang.Object)
     */
    public PropertyBrokerServiceContext get(Object key) {
        // When nothing has been set on this thread, a fresh empty context is returned without
        // being stored. Two such calls therefore give different objects, and changes to one are
        // lost unless it is passed to set.
        PropertyBrokerServiceContext context = 
            (PropertyBrokerServiceContext) tLocal.get();
        if (null == context) {
            context = new PropertyBrokerServiceContext();
        }
        return context;
    }
}
