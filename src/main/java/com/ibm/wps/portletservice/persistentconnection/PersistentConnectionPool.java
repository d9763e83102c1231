package com.ibm.wps.portletservice.persistentconnection;

import org.apache.jetspeed.portlet.service.PortletService;

/**
 * @description: The Persistent Connection service allows a portlet to store or retrieve a handle of a live socket connection to conserve resources and time.
 */
public interface PersistentConnectionPool extends PortletService {
    
    /**
     * Closes a persistent connection
     * @param sourceID The ID of the connection
     */
    public abstract void closeConnection(String sourceID);
    
    /**
     * Get a persistent connection
     * @param hostname The hostname to connect to.
     * @param port The port to connect to at the hostname.
     * @param sourceID The unique ID that is associated with this connection
     * @return PersistentConnection The connection associated with the passed hostname AND port, and Connection ID.
     */
    public abstract PersistentConnection getConnection(String hostname, int port, String sourceID) throws ConnectionFailedException;
    
    /**
     * Same as getConnection(), but it supports an IP address instead of a hostname to connect with
     * @param ipAddress IP Address to connect to
     * @param port Port to connect to at the hostname
     * @param sourceID Unique ID associated with this connection
     * @return PersistentConnection the connection associated with the passed IP and Port
     */
    public abstract PersistentConnection getConnectionByRawIP(String ipAddress, int port, String sourceID);
}
