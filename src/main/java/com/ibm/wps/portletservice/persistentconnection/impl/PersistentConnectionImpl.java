package com.ibm.wps.portletservice.persistentconnection.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.persistentconnection.ConnectionAccessException;
import com.ibm.wps.portletservice.persistentconnection.ConnectionFailedException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.sql.Timestamp;

/**
 *
 * Creates a persistent connection independent from the client thread.
 */
public class PersistentConnectionImpl extends Thread implements Runnable

{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(PersistentConnectionImpl.class);
	
	/**
	 * Starts at the epoch, so a connection whose thread has not yet run sorts as least recently
	 * used when the pool evicts.
	 */
	public Timestamp lastUsed = new Timestamp(0);
	/**
	 * Written by the connection thread; true only between creating both buffers and closing the
	 * socket.
	 */
	public boolean isConnected = false;
	
	private BufferedReader receiveBuffer = null;
	private BufferedWriter sendBuffer = null;
	private Socket targetSocket = null;
	private InetAddress targetAddress = null;
	private String targetIP = null;
	private int targetPort = 0;
	/**
	 * The idle loop in run() exits only once this is set.
	 */
	private volatile boolean targetClose = false;
	private Object lastState;
	

	/**
	* Sets up the connection to the IP and port; the socket is opened when the thread runs.
	* @param myTargetIP The IP address of the target to connect to
	* @param myPort The port of the target to connect to at the IP specified.
	*/
	public PersistentConnectionImpl(String myTargetIP, int myPort)

	{

	    // targetAddress stays null on this path, so run() connects by the IP string and
	    // getHostname() returns null.
	    targetIP = myTargetIP;
	    targetPort = myPort;
	    lastState = null;
	}
				
	
	/**
	* Sets up the connection to the address and port; the socket is opened when the thread runs.
	* @param myTargetAddress Inet address to connect to.
	* @param myPort The port of the target to connect to at the address specified.
	*/
	public PersistentConnectionImpl(InetAddress myTargetAddress, int myPort)

	{
		targetAddress = myTargetAddress;
		// The address text is cached so getIP() gives the same form for both constructors.
		targetIP = myTargetAddress.getHostAddress();
		targetPort= myPort;
		lastState = null;
	}
	
	
	/**
	 * Closes the connection.
	 */

	public void close ()

	{				
	    // Only raises the flag; the connection thread notices it within about 2 seconds and closes
	    // the socket, so this returns before the socket is closed.
	    targetClose = true;
	}
	  
	/**
	 * Gets the hostname for this Connection.
	 * @return String The hostname of the server.
	 */

	public String getHostname()

	{
		if(targetAddress != null)
		{			
			return targetAddress.getHostName();
		}
		else
		{
		    return null;
		}
	}
	
	
	/**
	*	Gets the IP for this connection.
	*   @return String the IP address of this connection
	*/
	
	public String getIP()
	
	{	    	    
		if(targetAddress != null)
		{
			return targetAddress.getHostAddress();
		}		
		else
		{
		    return targetIP;
		}
	}
	
	/** Returns the lastState object which was set by the portlets use of this connection.
	 * @return lastStateObject, earlier set by setLastState.
	 * 
	 */
	public Object getLastState()

	{
		return lastState;
	}
	
	/**
	*	Gets the Port for this connection.
	*   @return int the port of this connection
	*/
	public int getPort()
	
	{	    
		return targetPort;		
	}


	/**
	 * Gets the BufferedReader which can be used to read from this connection.
	 * @return BufferedReader which holds the input from the connection.
	 */

	public BufferedReader getReceiveBuffer()

	{						
		// Fetching either buffer counts as use for least-recently-used eviction; setTime updates
		// the shared Timestamp object in place.
		lastUsed.setTime(System.currentTimeMillis());
		return receiveBuffer;
	}

	/**
	 * Gets the BufferedWriter which can be used to write to this connection.
	 * @return BufferedWriter which holds the output from the connection.
	 */

	public BufferedWriter getSendBuffer()

	{
		if (logger.isLogging(110)) logger.entry(110, "getSendBuffer");
		lastUsed.setTime(System.currentTimeMillis());
		if(logger.isLogging(110)) logger.exit(110, "getSendBuffer", sendBuffer);
		return sendBuffer;
	}
	

	/**
	 * Gets the socket for this connection.
	 * @return Socket Socket object for this connection (not the source, the other end)
	 */

	public Socket getSocket()

	{
		if (logger.isLogging(110)) logger.entry(110, "getSocket");
		
		if(targetSocket != null)
		{
			if(logger.isLogging(110)) logger.exit(110, "getSocket", targetSocket);
			return targetSocket;
		}		
		else
		{
		    if(logger.isLogging(110)) logger.exit(110, "getSocket");
			return null;
		}
	}
	
	
	/**
	 * Opens the socket and its buffers, keeps it open until close() is called, then closes it.
	 */

	public void run()

	{        
		// Steps run in order: open the socket, wrap its streams, idle until close() is called,
		// then close the socket. Until the buffers are created, getReceiveBuffer and getSendBuffer
		// return null.
		boolean tracing = logger.isLogging(112);
		if (tracing) logger.entry(112, "run");
		
		try
		{					        
            if(targetAddress == null) // connect with IP address instead of hostname, since it has been provided
            {
                targetSocket= new Socket(targetIP, targetPort);
            }
            else
            {
                targetSocket= new Socket(targetAddress, targetPort);
            }
		}
		catch (IOException connectionError)
		{
			if(logger.isLogging(110)) logger.text(110, "run", "Could not establish connection.", connectionError);
			new ConnectionFailedException("PersistentConnection.Run() - Could not establish connection.");
			if (tracing) logger.exit(112, "run");
			return;
		}

		// A fresh Timestamp replaces the epoch value, so a newly started connection is not evicted
		// ahead of older idle ones.
		lastUsed = new Timestamp(System.currentTimeMillis());		
							
		try
		{
			receiveBuffer = new BufferedReader(new InputStreamReader(targetSocket.getInputStream()));
			sendBuffer = new BufferedWriter (new OutputStreamWriter(targetSocket.getOutputStream()));
			isConnected = true;
		}		
		catch (IOException e)
		{
			isConnected = false;
			if(logger.isLogging(110)) logger.text(110, "run", "Could not get read/write buffers for connection.",e);
			new ConnectionAccessException("PersistentConnection.Run() - Could not get read/write buffers for connection.");
		}
		
		// Polling loop; an interrupt only cuts one 2-second sleep short and does not end the
		// thread.
		while(targetClose == false)
		{
			try
			{	
				// Keep the connection open until close() is requested
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{
			}
		}
		
		try
		{
			// Closing the socket also closes the streams behind both buffers.
			targetSocket.close();
			isConnected = false;
		}
		catch(IOException disconnectionError)
		{
			if(logger.isLogging(110)) logger.text(110, "run", " Could not disconnect.",disconnectionError);
			new ConnectionFailedException("PersistentConnection.Run() - Could not disconnect.",disconnectionError);			
		}
		if(tracing) logger.exit(112, "run");
	}
	

	/**
	 * Sets the lastState for this connection.
	 * @param newLastState New state object to be saved.
	 */
	public void setLastState(Object newLastState)

	{
		boolean tracing = logger.isLogging(110);
		if (tracing) logger.entry(110, "setLastState", newLastState);
		lastState = newLastState;
		if(tracing) logger.exit(110, "setLastState");
	}
}
