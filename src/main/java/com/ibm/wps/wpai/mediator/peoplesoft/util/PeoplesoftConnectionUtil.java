/*
 * Builds and caches connection factories for a JCA resource adapter and opens connections from
 * them. getConnectionFactory(Properties) takes a JNDI lookup when jndiBindingPath is present, or
 * otherwise builds a PSManagedConnFactory from connection string, jar path and trace level; the
 * caller then passes that factory with user and password to getConnection. Factories built
 * directly are kept in a static map keyed by connection string and guarded by synchronizing on
 * that map, so repeated calls share one factory until removeConnectionFactory drops it, while JNDI
 * lookups are not cached. getConnectionProperties and getConnectionPropertyInfo describe the same
 * property names these lookups read.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.util;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.psft.adapter.PSManagedConnFactory;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnection;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.rmi.PortableRemoteObject;

/**
 * Provides utility methods to obtain Connection objects from a connection
 * factory.
 */
public class PeoplesoftConnectionUtil
{
  // Property names. 
  public static String PROP_CONN_STRING = "connectionString";
  public static String PROP_USER = "user";
  public static String PROP_PASSWORD = "password";
  public static String PROP_TRACE_LEVEL = "traceLevel";
  public static String PROP_JAR_PATH = "jarPath";
  /**
   * When present in a Properties set, this name takes precedence over the direct connection
   * properties in getConnectionFactory(Properties).
   */
  public static String PROP_JNDI_BINDING_PATH = "jndiBindingPath";  

  // Map of PSConnectionFactory objects cached by connection string.
  private static Map connFactoryMap = new HashMap();
 // Lazily loaded PSConnectionFactory class used to narrow the JNDI lookup result.
 static Class psConnectionFactoryClass;
  /**
   * Returns a ConnectionFactory using a jndi binding name string.
   */
	public static PSConnectionFactory getConnectionFactory( String jndiName)
    throws ConnectionException
  {
    InitialContext ctx = null;
    try 
    {
      ctx = new InitialContext();
      Object obj = ctx.lookup(jndiName);
      // The lookup result is narrowed to the factory interface, whose Class is loaded on first use
      // and kept in psConnectionFactoryClass; a missing class surfaces as NoClassDefFoundError
      // from loadClass0.
      return (PSConnectionFactory)  PortableRemoteObject.narrow(obj, psConnectionFactoryClass==null ?(psConnectionFactoryClass = loadClass0("com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory")): psConnectionFactoryClass);
    }
    catch (NamingException e)
    {
       throw new ConnectionException(e.getMessage(), e);
    }
    finally
    {
      // A failure while closing is discarded, so the caller sees the returned factory or the
      // original lookup exception instead.
      if (ctx != null)
      {
        try
        {
          ctx.close();
        }
        catch (NamingException e)
        {
        }
      }
    }
  }


  /**
   * Returns a ConnectionFactory.
   */
  public static PSConnectionFactory getConnectionFactory(
    String connectionString,
    String jarPath,
    String traceLevel)
    throws ConnectionException
  {
    PSConnectionFactory connFactory = null;

    // Synchronized block to make sure two threads does not attempt to
    // create on factory at the same time. 
    synchronized(connFactoryMap)
    {
      // The connection string is the cache key; a HashMap accepts null as an ordinary key, so a
      // null string is cached like any other.
      connFactory = (PSConnectionFactory) connFactoryMap.get(connectionString);

      if (connFactory == null)
      {
        // Defaults to 1 when traceLevel is null or not a number: "abc" leaves traceInt at 1, while
        // "3" gives 3.
        Integer trace = new Integer(1);
        if (traceLevel!= null)
        {
          int traceInt = 1;
          try
          {
            traceInt = Integer.parseInt(traceLevel);
          }
          catch(NumberFormatException nfe)
          {
          }
          trace = new Integer(traceInt);
        }

        PSManagedConnFactory mconn = new PSManagedConnFactory();
        mconn.setConnectionString(connectionString);
        mconn.setTraceLevel(trace);
        mconn.setJarPath(jarPath);        
               
        try
        {
          connFactory = (PSConnectionFactory) mconn.createConnectionFactory();

          // Cached only after creation succeeds, so a failed attempt is retried by the next call
          // with the same connection string.
          connFactoryMap.put(connectionString, connFactory);
        }
        catch(ResourceException resE)
        {
          throw new ConnectionException("Failed.", resE);
        }
      }
    }

    return connFactory;
  }

  /**
   * Remove a ConnectionFactory from the cache. A subsequent call to getConnectionFactory
   * will create a new connFactory.
   */
  public static void removeConnectionFactory(String connectionString)
    throws ConnectionException
  {
    // Unlike the lookup, removal rejects a null key outright.
    if (connectionString == null)
    {
      throw new ConnectionException("Connection string required.");
    }
    synchronized(connFactoryMap)
    {
      connFactoryMap.remove(connectionString);
    }
  }

  /**
   * Returns a ConnectionFactory.
   */
  public static PSConnectionFactory getConnectionFactory (Properties props)
    throws ConnectionException
  {
    String jndiBindingPath = props.getProperty(PROP_JNDI_BINDING_PATH);
    // The JNDI path wins when set: a Properties holding both jndiBindingPath and connectionString
    // uses only the JNDI lookup and ignores the other three values.
    if (jndiBindingPath != null)
    {
      return getConnectionFactory(jndiBindingPath);
    }
    
    String connectionString = props.getProperty(PROP_CONN_STRING);
    String traceLevel = props.getProperty(PROP_TRACE_LEVEL);
    String jarPath = props.getProperty(PROP_JAR_PATH);
    // The overload takes jarPath before traceLevel, the reverse of the order the values are read
    // above.
    return getConnectionFactory(connectionString, jarPath, traceLevel);
  }

  /**
   * Returns user property.
   */
  public static String getUser(Properties props)
  {
    return props.getProperty(PROP_USER);
  }

  /**
   * Returns password property.
   */
  public static String getPassword(Properties props)
  {
    return props.getProperty(PROP_PASSWORD);
  }

  /**
   * Returns a Connection
   */
  public static PSConnection getConnection (
      PSConnectionFactory connFactory,
      Properties props
    )
    throws ConnectionException
  {
    String user = props.getProperty(PROP_USER);
    String password = props.getProperty(PROP_PASSWORD);

    try
    {
      return connFactory.getConnection(user, password);
    }
    catch(ResourceException resE)
    {
      throw new ConnectionException("Failed.", resE);
    }
  }

  public static PSConnection getConnection(PSConnectionFactory connFactory,
                                           String user,
                                           String password,
                                           byte[] objAddress)
    throws ConnectionException
  {
    try
    {
      // objAddress is handed to the factory unchanged, and a ResourceException is wrapped as in
      // the other overload.
      return connFactory.getConnection(user,password, objAddress);
    }
    catch(ResourceException resE)
    {
      throw new ConnectionException("Failed.", resE);
    }
    
  }
  
  /**
   * Creates Properties object based on connection information.
   */
  public static Properties getConnectionProperties(
    String connectionString,
    String user,
    String password,
    String jarPath,
    String traceLevel)
  {
    Properties props = new Properties();

    // Every argument must be non-null, as Properties rejects null values with
    // NullPointerException; jndiBindingPath is never set, so the result always leads
    // getConnectionFactory(Properties) down the direct factory path.
    props.setProperty(PROP_CONN_STRING, connectionString);
    props.setProperty(PROP_USER, user);
    props.setProperty(PROP_PASSWORD, password);
    props.setProperty(PROP_JAR_PATH, jarPath);
    props.setProperty(PROP_TRACE_LEVEL, traceLevel);

    return props;
  }

  public static ConnectionPropertyInfo[] getConnectionPropertyInfo()
  {
		// Five entries in fixed order: connection string, user and password are required, then
		// trace level and jar path are optional; jndiBindingPath is not listed.
		ConnectionPropertyInfo[] infos = new ConnectionPropertyInfo[5];
    ConnectionPropertyInfo info = new ConnectionPropertyInfo(PROP_CONN_STRING, null);
		info.setRequired(true);
		info.setDescription("Connection string.");
		infos[0] = info;

    info = new ConnectionPropertyInfo(PROP_USER, null);
		info.setRequired(true);
		info.setDescription("User login name.");
		infos[1] = info;

    info = new ConnectionPropertyInfo(PROP_PASSWORD, null);
		info.setRequired(true);
		info.setDescription("Password.");
		infos[2] = info;

    // The default "1" matches the trace level getConnectionFactory falls back to when the value is
    // missing or unparsable.
    info = new ConnectionPropertyInfo(PROP_TRACE_LEVEL, "1");
		info.setRequired(false);
		info.setDescription("Trace Level. Valid values are 0,1,2,3.");
		infos[3] = info;

    info = new ConnectionPropertyInfo(PROP_JAR_PATH, null);
		info.setRequired(false);
		info.setDescription("Directory path on server where PeopleSoft JOA library is located.");
		infos[4] = info;

    return infos;
  }
  
  /**
	 * Loads a class by name. The java.lang.ClassNotFoundException
     thrown from Class.forName is wrapped in
     java.lang.NoClassDefFoundError. 
	 */
	static Class loadClass0(String s) {
        try {
				  return Class.forName(s);
        }
        catch (ClassNotFoundException cnfex) {
          // initCause returns Throwable, so the cast restores the NoClassDefFoundError type for
          // throwing while keeping the ClassNotFoundException as its cause.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfex);
        }
		}
  
}
