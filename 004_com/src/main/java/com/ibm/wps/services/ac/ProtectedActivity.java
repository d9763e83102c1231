package com.ibm.wps.services.ac;

import com.ibm.wps.ac.impl.ProtectedActivityDeleteImpl;
import com.ibm.wps.ac.impl.ProtectedActivityDisplayImpl;

/**
 * This interface defines the contract for portal access control protected activities.
 */
public interface ProtectedActivity
{
    String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                      "5724-E76 and 5724-E77, " +
                      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                      "US Government Users Restricted Rights - Use, duplication " +
                      "or disclosure restricted by GSA ADP Schedule Contract " +
                      "with IBM Corp.";

    /**
     * Initializers run in textual order, so both constants must stay above ACTIVITIES, or the
     * array would hold nulls. Each constructor's first argument equals the constant's position in
     * ACTIVITIES.
     */
    ProtectedActivity DELETE_RESOURCE = new ProtectedActivityDeleteImpl(0,"DELETE_RESOURCE");
    /**
     * If an implementation's constructor reads another constant of this interface, it sees null
     * while the interface is still initializing.
     */
    ProtectedActivity DISPLAY_RESOURCE = new ProtectedActivityDisplayImpl(1,"DISPLAY_RESOURCE");
    
    ProtectedActivity[] ACTIVITIES = { DELETE_RESOURCE, DISPLAY_RESOURCE };
        
    /**
     * accessor for the name of the activity.
     * 
     * @return the name of the activity 
     */
    public String getName();
}
