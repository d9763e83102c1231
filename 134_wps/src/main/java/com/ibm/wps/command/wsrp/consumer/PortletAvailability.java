package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;

/**
 * Interface to provide status information about a remote portlet.
 * 
 */
public interface PortletAvailability
{
    /**
     * Status codes returned by getInfo; only AVAILABLE describes a usable portlet.
     */
    int AVAILABLE = 0;
    int NOT_IN_PRODUCER = 1;
    int NOT_IN_CONSUMER = 2;
    int NO_PRODUCER_ID = 3;
    
    public boolean isAvailable();

    public int getInfo();

    public ObjectID getObjectID();
}
