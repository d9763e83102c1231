package com.ibm.wps.propertybroker.lookup;

import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.propertybroker.dispatch.PropertyDispatcher;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.NameValuePairs;

/**
 * The lookup service for the property broker. This service supplies the
 * {@link PropertyDispatcher}, the {@link EventDispatcher} and the list
 * of action dispatcher plug-ins.
 */
public abstract class PBLookupService extends Service
{
    /**
     * Every accessor here is abstract, so callers reach the property dispatcher, the event
     * dispatcher, the action dispatcher plug-ins and the service parameters only through a
     * concrete subclass of this service.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /** Get the property dispatcher. */
    public abstract PropertyDispatcher getPropertyDispatcher();
    
    /** Get the event dispatcher. */
    public abstract EventDispatcher getEventDispatcher();
    
    /** Return the action dispatcher plug-ins. */
    public abstract ActionDispatcherPlugIn[] getActionDispatcherPlugIns();
    
    /** Get the service parameters. */
    public abstract NameValuePairs getParameters();
}
