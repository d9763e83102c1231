/*
 * Abstract portal service that gives access to the property broker's dispatching pieces: one
 * PropertyDispatcher and an array of ActionDispatcherPlugIns. It holds no state and has no method
 * bodies; a concrete subclass decides how both are created and whether they are shared between
 * calls.
 */
package com.ibm.wps.propertybroker.lookup;

import com.ibm.wps.propertybroker.dispatch.PropertyDispatcher;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.services.Service;

public abstract class PBLookupService extends Service {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Gets the property dispatcher.
     * 
     * @return the property dispatcher.
     */
    public abstract PropertyDispatcher getPropertyDispatcher();
    
	
    /**
     * Gets the action dispatcher plugins.
     * 
     * @return the plugins.
     */
    public abstract ActionDispatcherPlugIn[] getActionDispatcherPlugIns();
}
