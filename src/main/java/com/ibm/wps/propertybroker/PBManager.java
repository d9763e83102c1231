package com.ibm.wps.propertybroker;

import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.propertybroker.dispatch.PropertyDispatcher;
import com.ibm.wps.propertybroker.lookup.PBLookupService;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.services.ServiceManager;

/**
 * Provides access to tools for the WebSphere Portal Property Broker.
 */
public abstract class PBManager {


    private static final String cCopyright = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";

    /**
     * Returns an instance of the Property Dispatcher.
     * @return An instance of the Property Dispatcher.
     */
    public static PropertyDispatcher getPropertyDispatcher () {
        // Delegates on each call; this class keeps no state of its own.
        return cService.getPropertyDispatcher();
    }


    /**
     * Returns an instance of the Event Dispatcher. 
     * @return An instance of the Event Dispatcher.
     */
    public static EventDispatcher getEventDispatcher () {
        return cService.getEventDispatcher();
    }


    /**
     * Returns the active Action Dispatcher Plug-ins. 
     * @return An array of Plugin instances.
     */
    public static ActionDispatcherPlugIn[] getActionDispatcherPlugIns () {
        return cService.getActionDispatcherPlugIns();
    }


    /**
     * Looked up once when the class is initialized, which happens before the first getter body
     * runs, so its place after the methods does not matter. If the lookup yields null, every
     * getter throws NullPointerException.
     */
    private static final PBLookupService cService = (PBLookupService)
        ServiceManager.getService(PBLookupService.class);


}
