package com.ibm.wps.pe.mgr.events;

import com.ibm.wps.datastore.WebModuleDescriptor;

import java.util.EventListener;

/**
 * Marks a class as a <code>WebModuleDescriptor</code> event listener.
 */
public interface WebModuleEventListener extends EventListener {
    /**
     * Extending EventListener adds no methods and only tags implementations as listeners.
     * Interface fields are implicitly public, static and final, so implementing classes inherit
     * this constant.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Called after the <code>webModuleDescriptor</code> has been started.
     * 
     * @param webModuleDescriptor the descriptor of the started web module.
     */
    void started(WebModuleDescriptor webModuleDescriptor);
    /**
     * Called after the <code>webModuleDescriptor</code> has been stopped.
     * 
     * @param webModuleDescriptor the descriptor of the stopped web module.
     */
    void stopped(WebModuleDescriptor webModuleDescriptor);
}
