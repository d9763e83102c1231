package com.ibm.wps.portletservice.persistentconnection.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.persistentconnection.ConnectionFailedException;
import com.ibm.wps.portletservice.persistentconnection.PersistentConnection;
import com.ibm.wps.portletservice.persistentconnection.PersistentConnectionPool;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * @description: Implementation of the Persistent Connection service for storage or retrieval of socket connection handles between requests.
 */
public class PersistentConnectionPoolImpl implements PersistentConnectionPool, PortletServiceProvider
{	
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(PersistentConnectionPoolImpl.class);
	
	/**
	 * Default for the constructors; init() overwrites it with the PoolSize parameter or 200.
	 */
	private int poolSize = 20;
	/**
	 * Compared against poolSize before getConnection adds a new key.
	 */
	private int currentItems = 0;
	/**
	 * Static, so every instance of the service shares one table keyed by sourceID with
	 * PersistentConnectionImpl values; each Hashtable call is synchronized on its own.
	 */
	static Hashtable connectionPool = new Hashtable();	
	
	public PersistentConnectionPoolImpl()
	{
	}	
	
	/**
	 * @param ps Initial pool size
	 */
	public PersistentConnectionPoolImpl(int ps)
	{
		poolSize = ps;			
	}
	
	/**
	 * Closes a persistent connection
	 * @param sourceID The ID of the connection
	 */
	public synchronized void closeConnection(String sourceID)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "closeConnection", sourceID);				
		// An unknown ID is logged and ignored, not reported to the caller.
		if (!connectionPool.containsKey(sourceID))
		{			
			if(logger.isLogging(111)) logger.text(111, "closeConnection", "Could not find connection in hashtable. Connection could not be closed.");
			return;
		}
		else
		{
			// closes persistent connection
			PersistentConnectionImpl currentPersistentConnection = (PersistentConnectionImpl)connectionPool.get(sourceID);
			// close() only signals the connection thread; the entry is removed at once, so the ID
			// can be reused while the old socket is still closing.
			currentPersistentConnection.close();
			connectionPool.remove(sourceID);
			currentItems--;
			if(logger.isLogging(111)) logger.text(111, "closeConnection", "Closed connection and removed it from the hashtable successfully.");
		}
		if(tracing) logger.exit(112, "closeConnection");
	}
	
	/**
	 * Destroy the service and close all pooled connections
	 */
	public synchronized void destroy()
	{
		Enumeration enumeration = connectionPool.elements();
		while (enumeration.hasMoreElements())
		{
			((PersistentConnectionImpl)enumeration.nextElement()).close();
		}
		connectionPool.clear();
		currentItems = 0;
	}
	
	/**
	 * Get a persistent connection
	 * @param hostname The hostname to connect to.
	 * @param port The port to connect to at the hostname.
	 * @param sourceID The unique ID that is associated with this connection
	 * @return PersistentConnection The connection associated with the passed hostname AND port, and Connection ID.
	 */	
	public synchronized PersistentConnection getConnection(String hostname, int port, String sourceID) throws ConnectionFailedException
	{		
		boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "getConnection", new Object[] { hostname, new Integer(port), sourceID });				
		InetAddress myAddress = null;		
		try
		{
			// The hostname is resolved before the pool lookup, so an unresolvable name fails even
			// when sourceID already has a live connection.
			myAddress = InetAddress.getByName(hostname);
		}
		catch(UnknownHostException unknownHost)
		{		    
		    ConnectionFailedException e = new ConnectionFailedException("ConnectionDaemon().getConnection() - Could not find hostname " + hostname, unknownHost);		    
		    if(logger.isLogging(111)) logger.text(111, "getConnection", "", e);
		    throw e;
		}
		
		if (!connectionPool.containsKey(sourceID))
		{			
			// Eviction runs only when a new key is about to be added.
			if (currentItems >= poolSize)
			{				
				lruRemove();				
			}
			// create a new connection
			PersistentConnectionImpl tempConnection = new PersistentConnectionImpl(myAddress, port);
			// start() returns before the socket opens, so the connection handed back may still
			// have null buffers.
			tempConnection.start();
			connectionPool.put(sourceID, tempConnection);				
			currentItems++;			
		}
		else
		{
			String currentIP = new String();
			int currentPort=0;
			PersistentConnectionImpl currentPersistentConnection=null;
			// existing connection.. get it, check to see if it's the same IP, and the port
			if(connectionPool.get(sourceID)!=null)
			{
			    currentPersistentConnection = (PersistentConnectionImpl)connectionPool.get(sourceID);				
			}
			
			// Matching uses the resolved IP text and port, not the hostname; two hostnames
			// resolving to the same address and port reuse one connection.
			currentIP = currentPersistentConnection.getIP();
			currentPort = currentPersistentConnection.getPort();
			
			// Check to see if it's the same IP and port.  If it is, just return what we have.
			if ((currentIP.equals(myAddress.getHostAddress())) && (currentPort == port))
			{				
				if(tracing) logger.exit(112, "getConnection");
				return (PersistentConnection)currentPersistentConnection;
			}
			else // conflicting ip
			{				
				// Same ID with a different target: the old connection is closed and replaced under
				// the same key, so currentItems stays unchanged.
				connectionPool.remove(sourceID);			
				currentPersistentConnection.close();			
				PersistentConnectionImpl tempConnection = new PersistentConnectionImpl(myAddress, port);
				tempConnection.start();
				connectionPool.put(sourceID, tempConnection);				
			}			
		}	
		if(tracing) logger.exit(112, "getConnection", connectionPool.get(sourceID));
		return (PersistentConnection)(connectionPool.get(sourceID));
	}
	
	/**
	 * Same as getConnection(), but it supports an IP address instead of a hostname to connect with
	 * @param ipAddress IP Address to connect to
	 * @param port Port to connect to at the hostname
	 * @param sourceID Unique ID associated with this connection
	 * @return PersistentConnection the connection associated with the passed IP and Port
	 */
	public synchronized PersistentConnection getConnectionByRawIP(String ipAddress, int port, String sourceID)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "getConnectionByRawIP", new Object[] { ipAddress, new Integer(port), sourceID });		
		InetAddress myAddress = null;		
		
		// As in getConnection, an existing entry is reused only when its IP and port match, and
		// eviction runs only when a new key is about to be added.
		PersistentConnectionImpl existingConnection = (PersistentConnectionImpl)connectionPool.get(sourceID);
		if (existingConnection != null && !(ipAddress.equals(existingConnection.getIP()) && existingConnection.getPort() == port))
		{
			connectionPool.remove(sourceID);
			existingConnection.close();
			currentItems--;
		}
		if (connectionPool.get(sourceID) == null && currentItems >= poolSize)
		{
			lruRemove();
		}
		if (connectionPool.get(sourceID) == null)
		{			
			// This constructor leaves the hostname null on the returned connection.
			PersistentConnectionImpl tempConnection = new PersistentConnectionImpl(ipAddress, port);
			tempConnection.start();
			currentItems++;
			connectionPool.put(sourceID, tempConnection);				
		}		
		if(tracing) logger.exit(112, "getConnectionByRawIP", connectionPool.get(sourceID));
		return (PersistentConnection)(connectionPool.get(sourceID));	
	}
	
	/**
	 * Method to initialize this service
	 */
	public void init(PortletServiceConfig config) throws PortletServiceUnavailableException
	{		
		boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "init", new Object[] { config});		
		// A missing PoolSize gives 200; a non-numeric value makes new Integer throw
		// NumberFormatException out of init.
		String sPoolSize = config.getInitParameter("PoolSize");
		if (sPoolSize != null)
		{
			poolSize = new Integer(sPoolSize).intValue();
		}		
		else
		{
			poolSize = 200;
		}		
		if(tracing) logger.exit(112, "init");
	}

	/**
	 * Removes the least recently used PersistentConnection from the pool
	 */
	private void lruRemove()
	{		
		boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "lruRemove");		
		String lruKey = null;
		// The first key seeds the minimum; later entries replace it only when strictly older, so
		// ties keep the earlier-enumerated key. For timestamps 5, 3, 3 the second entry is
		// evicted.
		Timestamp lruTimestamp = new Timestamp(0);
		PersistentConnectionImpl lruConnection=null;
		Object currentObject = null;
		String currentKey = null;
		Timestamp currentTimestamp = new Timestamp(0);
		PersistentConnectionImpl currentConnection=null;
		Enumeration enumeration = connectionPool.keys();		
		if (enumeration.hasMoreElements())
		{
			lruKey = (String)enumeration.nextElement();			
			currentObject = connectionPool.get( lruKey );
			if ( currentObject != null)
			{				
				lruConnection = (PersistentConnectionImpl)currentObject;
				lruTimestamp = lruConnection.lastUsed;				
			}
		}
		while (enumeration.hasMoreElements())
		{				
			currentKey = (String)enumeration.nextElement();			
			currentObject = connectionPool.get( currentKey );
			if ( currentObject != null)
			{				
				currentConnection = (PersistentConnectionImpl)currentObject;
				currentTimestamp = currentConnection.lastUsed;
				if (currentTimestamp.before(lruTimestamp))
				{					
					lruTimestamp = currentTimestamp;
					lruKey = currentKey;
				}	
			}
			else
			{
			    currentItems--;
			    connectionPool.remove(currentKey);
			}
		}
		// lruKey is null only when the pool is empty.
		if (lruKey != null)
		{			
			lruConnection = (PersistentConnectionImpl)connectionPool.get(lruKey);
			// Only signals the thread; the socket closes asynchronously after the entry is gone.
			lruConnection.close();
			connectionPool.remove(lruKey);
			currentItems--;
		}		
		if(tracing) logger.exit(112, "lruRemove");
	}

}
