package com.ibm.mm.proxy.connection.filter.endpoint;

import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.configuration.HttpParametersImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class limits the number of concurrent connections, both in total
 * and per host. Hosts are identified by the URI of their HostConfiguration.
 */
public class HttpUrlConnectionManager implements Constants
{

  /////////////////////////////////////////////////////////////////////////////////
  // constants
  /////////////////////////////////////////////////////////////////////////////////

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /////////////////////////////////////////////////////////////////////////////////
  // logging and tracing
  /////////////////////////////////////////////////////////////////////////////////

  private static final String LOG_CLASS = HttpUrlConnectionManager.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS,"com.ibm.mm.proxy.resources.Messages");


  /////////////////////////////////////////////////////////////////////////////////
  // main members
  /////////////////////////////////////////////////////////////////////////////////
  
  /** 
   * Default maximum number of connections for the proxy, used if the
   * configured value is not positive.
   */
  private static final int DEFAULT_MAX_CONNECTIONS = 200;
  
  /**
   * Default maximum number of connections per host, used if the
   * configured value is not positive.
   */
  private static final int DEFAULT_MAX_CONNECTIONS_PER_HOST = 10;

  /** HTTP parameter for the manager */
  private HttpParametersImpl httpParams;

  /**
   * Used to control the total number of connections that can be handled at one time.
   */
  private Semaphore connectionSemaphore;
  
  /**
   * Used to control the number of connnections that can be handled at one time per host.
   */
  private int maxHostConnections;
  
  /**
   * Contains all of the semaphores for the individual hosts.
   * The key is the host URL and the value is a semaphore for controlling access to the host.
   */
  private Map<String,Semaphore> hostSemaphores;

  
  /////////////////////////////////////////////////////////////////////////////////
  // constructor
  /////////////////////////////////////////////////////////////////////////////////

  public HttpUrlConnectionManager(HttpParametersImpl params)
  {
    // A null global semaphore is only the starting value; the constructor always sets it below.
    this.connectionSemaphore = null;
    this.maxHostConnections = DEFAULT_MAX_CONNECTIONS_PER_HOST;
    this.hostSemaphores = new HashMap<String,Semaphore>();
    
    this.httpParams = params;
    
    // determine max connections per host
    int mcph = httpParams.getConnectionsPerHost();
    // Zero or a negative configured value falls back to 10 connections per host.
    if(mcph <= 0) mcph = DEFAULT_MAX_CONNECTIONS_PER_HOST;
    this.maxHostConnections = mcph;

    // determine max connections for this manager
    int mc = httpParams.getMaxConnections();
    // Zero or a negative configured value falls back to 200 connections for this manager.
    if(mc <= 0) mc = DEFAULT_MAX_CONNECTIONS;
    connectionSemaphore = new Semaphore(mc);
    
    // determine max connections for the JVM
    int jvmMaxConn = Integer.MAX_VALUE;
    // A missing or non-numeric http.maxConnections is treated as unlimited (Integer.MAX_VALUE), so
    // the property is not raised.
    try
    {
      // get the max connections for the JVM, and default to MAX_VALUE, in case of an error
      jvmMaxConn = Integer.parseInt(System.getProperty("http.maxConnections", ""+jvmMaxConn));
    }
    catch(NumberFormatException nfe)
    {
      // ignore
    }
    
    if (LOGGER.isLoggable(LOG_LEVEL))
      LOGGER.log(LOG_LEVEL, "max connections: jvm={0}, metadata={1}",
                   new Object[]{Integer.valueOf(jvmMaxConn),Integer.valueOf(maxHostConnections)});

    // if the JVM won't allow the specified number of connections, make their number
    // the max number of connections for the JVM
    if (maxHostConnections > jvmMaxConn)
    {
      // http.maxConnections is a process-wide JDK setting for idle keep-alive connections per
      // destination. It is only ever raised here, e.g. from 5 to a per-host limit of 10, and never
      // lowered.
      System.setProperty("http.maxConnections", ""+maxHostConnections);
    }
    
    // A process-wide JDK setting that buffers error response bodies; it affects every
    // HttpURLConnection in the JVM.
    System.setProperty("sun.net.http.errorstream.enableBuffering", "true");
  }


  /////////////////////////////////////////////////////////////////////////////////
  // public methods
  /////////////////////////////////////////////////////////////////////////////////

  public HttpParametersImpl getHttpParams()
  {
    return httpParams;
  }

  public void setHttpParams(HttpParametersImpl httpParams)
  {
    this.httpParams = httpParams;
  }
  
  /**
   * Attempts to acquire a connection for the host.  It does this first 
   * by checking to make sure that the connection limit for the host has
   * not been reached.  If it is under the limit, it continues on and tries
   * to acquire a connection for the proxy.  Note that in the case of the
   * host connection limit being reached, no connection is acquired and no
   * further action is required.  However, if the host pool is acquired but
   * the proxy pool is not acquired, the host pool must be released.
   * <p>
   * Note that this method will block until all connections are acquired.
   * An InterruptedException will be thrown if the connection cannot be
   * acquired at some point, however.
   * 
   * @param host The host for the connection that's being acquired.
   */
  public void legacyAcquireConnection(HostConfiguration host) throws InterruptedException
  {
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    long time = 0;
    if (isLogging) { LOGGER.entering(LOG_CLASS,"acquireConnection()",new Object[]{host}); time = System.currentTimeMillis(); }
    
    // The host is keyed by its URI, so the same HostConfiguration values must be in place when
    // releaseConnection is called.
    String hostById = host.toURI();
    Semaphore hostSema = null;
    
    // get the host semaphore
    synchronized(hostSemaphores)
    {
      // Lookup and creation happen under one lock so each URI gets exactly one semaphore. Entries
      // are never removed, so there is one per distinct URI ever seen.
      hostSema = hostSemaphores.get(hostById);
      if(hostSema == null)
      {
        hostSema = new Semaphore(maxHostConnections);
        hostSemaphores.put(hostById, hostSema);
      }
    }
    
    if (isLogging)
      LOGGER.log(LOG_LEVEL,
        "The host {0} has {1} available connections and there are {2} total connections available.",
        new Object[]{hostById, Integer.valueOf(hostSema.availablePermits()),
            Integer.valueOf(connectionSemaphore.availablePermits())});
    
    // blocks if max number of host connections has been obtained
    hostSema.acquire();
    if (isLogging) LOGGER.log(LOG_LEVEL, "Host semaphore acquired.");
    
    // now, try to acquire a connection
    try
    {
      // blocks if max number of connections has already been acquired
      connectionSemaphore.acquire();
      if (isLogging) LOGGER.log(LOG_LEVEL, "Global semaphore acquired.");
    }
    catch (Throwable t)
    {
      // the connection couldn't be acquired so release the host connection
      hostSema.release();
      throw new InterruptedException(t.getMessage());
    }
    
    if (isLogging)
    {
      LOGGER.log(LOG_LEVEL,"finished in {0} milliseconds",new Object[]{(System.currentTimeMillis() - time)});
      LOGGER.exiting(LOG_CLASS,"acquireConnection()");
    }
  }
  
  /**
   * Attempts to acquire a connection for the host.  It does this first 
   * by checking to make sure that the connection limit for the host has
   * not been reached.  If it is under the limit, it continues on and tries
   * to acquire a connection for the proxy.  Note that in the case of the
   * host connection limit being reached, no connection is acquired and no
   * further action is required.  However, if the host pool is acquired but
   * the proxy pool is not acquired, the host pool must be released.
   * <p>
   * Note that this method does not block; it may return without acquiring
   * a connection if none is available.
   * 
   * @param host The host for the connection that's being acquired.
   * @return true if connection is acquired; false if no connection was available.
   */
  public boolean acquireConnection(HostConfiguration host) throws InterruptedException
  {
    boolean hostAcquired = false;
    boolean connectionAcquired = false;
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    long time = 0;
    if (isLogging) { LOGGER.entering(LOG_CLASS,"acquireConnection(host)",new Object[]{host}); time = System.currentTimeMillis(); }
    
    String hostById = host.toURI();
    Semaphore hostSema = null;
    
    // get the host semaphore
    synchronized(hostSemaphores)
    {
      hostSema = hostSemaphores.get(hostById);
      if(hostSema == null)
      {
        hostSema = new Semaphore(maxHostConnections);
        hostSemaphores.put(hostById, hostSema);
      }
    }
    
    if (isLogging)
    {
      LOGGER.log(LOG_LEVEL,
              "The host {0} has {1} available connections and there are {2} total connections available.",
              new Object[]{hostById, Integer.valueOf(hostSema.availablePermits()),
                    Integer.valueOf(connectionSemaphore.availablePermits())});
    }
    
    // does not block if max number of host connections has been obtained
    hostAcquired = hostSema.tryAcquire();
    if(hostAcquired)
    {
      if (isLogging) LOGGER.log(LOG_LEVEL, "Host semaphore acquired, trying connection semaphore.");
      // try to get the connection
      connectionAcquired = connectionSemaphore.tryAcquire();
      if (!connectionAcquired)
      {
        // a connection could not be acquired, so release the host semaphore
        if (isLogging) LOGGER.log(LOG_LEVEL, "Connection semaphore not acquired, releasing host semaphore");
        // Undoes the host permit so that a false result leaves both counts unchanged.
        hostSema.release();
      }
    }
    
    if (isLogging)
    {
      LOGGER.log(LOG_LEVEL,"finished in {0} milliseconds",
              new Object[]{Long.valueOf(System.currentTimeMillis() - time)});
      LOGGER.exiting(LOG_CLASS,"acquireConnection(host)",connectionAcquired);
    }
    
    return connectionAcquired;
  }
  
  /**
   * Releases the connection for the proxy and then for the host.
   * 
   * @param host The host for the connection that's being released.
   */
  public void releaseConnection(HostConfiguration host)
  {
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) LOGGER.entering(LOG_CLASS,"releaseConnection(host)",new Object[]{host});
    
    try
    {
      // release the proxy connection semaphore
      connectionSemaphore.release();
      if (isLogging) LOGGER.log(LOG_LEVEL, "Global semaphore released.");
    }
    finally
    {
      // release the host connection semaphore
      String hostById = host.toURI();
      Semaphore hostSema = null;
      // The host permit is returned even if the global release fails. If the URI is unknown, there
      // is no host permit to return.
      try
      {
        synchronized(hostSemaphores)
        {
          hostSema = hostSemaphores.get(hostById);
        }
      }
      finally
      {
        // in all cases make sure to release the host semaphore
        if(hostSema != null)
        {
          hostSema.release();
          if (isLogging) LOGGER.log(LOG_LEVEL, "Host semaphore released.");
        }
      }
      if (isLogging && hostSema != null) LOGGER.log(LOG_LEVEL,
          "The host {0} now has {1} available connections and there are {2} total connections available.",
          new Object[]{hostById, Integer.valueOf(hostSema.availablePermits()),
                Integer.valueOf(connectionSemaphore.availablePermits())});
    }
    if (isLogging) LOGGER.exiting(LOG_CLASS,"releaseConnection(host)");
  }

}
