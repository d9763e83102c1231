package com.ibm.wps.wpai.mediator.siebel.util;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.siebel.DefaultConnectionManager;
import com.ibm.wps.wpai.jca.siebel.SiebelConn;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.SiebelManagedConnFactory;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.rmi.PortableRemoteObject;

/**
 * This class provides methods to obtain Connection factories (SiebelConnFactory) and connections (SiebelConn). 
 */
public class SiebelConnectionUtil {
    /** The connection string property. */
    public static String PROP_CONN_STRING 	= "connectionString";
    /** The user property. */
	public static String PROP_USER 			= "user";
    /** The password property. */
	public static String PROP_PASSWORD 		= "password";
    /** The language property. */
	public static String PROP_LANG 			= "language";
    /** The trace level property. */
	public static String PROP_TRACE_LEVEL 	= "traceLevel";
    /** The jar path property. */
	public static String PROP_JAR_PATH 		= "jarPath";
    /** The file encoding property. */
	public static String PROP_FILE_ENCODING 	= "fileEncoding";
    /** The JNDI binding path property. */
	public static String PROP_JNDI_BINDING_PATH 		= "jndiBindingPath";
	
    /** Map of connection factories. */
    private static Map connFactoryMap = new HashMap();
    
    /** The connection manager. */
    private static DefaultConnectionManager connMgr = new DefaultConnectionManager(); 

	/**
	 * Convenience method for getting a Connection Factory (SiebelConnFactory). 
	 * @param jndiBindingName The JNDI binding name.
	 * @return The connection factory.
	 * @throws ConnectionException
	 */
	public static SiebelConnFactory getConnectionFactory(String jndiBindingName) throws ConnectionException {
		Context initialContext = null;
		try {
			initialContext = new InitialContext();
			Object ref = initialContext.lookup(jndiBindingName);
			// Narrowing is needed for objects that may come over RMI-IIOP. It throws
			// ClassCastException if the bound object is not a SiebelConnFactory.
			return (SiebelConnFactory) PortableRemoteObject.narrow(ref, SiebelConnFactory.class);
		}
		catch(NamingException ne) {
			// Naming failures reach the caller as a ConnectionException with the original
			// exception as its cause.
			throw new ConnectionException(ne.getMessage(),ne);
		}
		finally {
			if (initialContext != null) {
				try {
					initialContext.close();
				}
				catch(NamingException ne) {
				}
			}
		}
	}
	
	/**
	 * Convenience method for getting Connection Factory (SiebelConnFactory). 
	 * @param connectString The connection string.
	 * @param jarPath The path where required Siebel jar files are contained.
	 * @param language The language.
	 * @param traceLevel The trace level.
	 * @return The connection factory.
	 * @throws ConnectionException
	 */
	public static SiebelConnFactory getConnectionFactory(String connectString, 
												  String  jarPath,
												  String  language,
												  String  traceLevel) throws ConnectionException {
		// Passing the default encoding explicitly gives the same cache key as the five-argument
		// call with a null encoding.
		return getConnectionFactory(connectString, jarPath, language, traceLevel, "iso8859_1");
	}

	/**
	 * Obtains an instance of a SiebelConnFactory using the connection attributes supplied.
	 * The factory instances are cached so that the same one is always returned for 
	 * a given set of connection parameters.
	 * @param connectString The connection string.
	 * @param jarPath The path where required Siebel jar files are contained.
	 * @param language The language.
	 * @param traceLevel The trace level.
	 * @param fileEncoding The file encoding.
	 * @return The connection factory.
	 * @throws ConnectionException
	 */
	public static SiebelConnFactory getConnectionFactory(String  connectString, 
												  String  jarPath,
												  String  language,
												  String  traceLevel,
												  String  fileEncoding) throws ConnectionException {
		// Defaults used when an argument is null: trace level 1, language "enu", encoding
		// "iso8859_1".
		Integer  traceLevelInt = new Integer(1);
		String  lang = "enu";
		String  encoding 	 = "iso8859_1";
		
		StringBuffer buf = new StringBuffer();
				
				
		// The connection string is the only required argument, since it leads the cache key.
		if(connectString == null)
			throw new ConnectionException("Connection string required.");
		
		buf.append(connectString).append("/");		
		
		if(language != null)
			lang = language;
		buf.append(lang).append("/");
		
		if(traceLevel != null) {
			int tl = 1;
			try {
				// A trace level that isn't a number falls back to 1, so "abc" and "1" give the
				// same key and the same factory.
				tl = Integer.parseInt(traceLevel);
			} catch(NumberFormatException e) {
				// ignore and use default traceLevel
			}
			traceLevelInt = new Integer(tl);
		}
		buf.append(traceLevelInt.toString()).append("/");
		
		if (fileEncoding != null)
			encoding = fileEncoding;
		buf.append(encoding);
		
		// Cache key, e.g. connectString "srv" with no language, trace level or encoding gives
		// "srv/enu/1/iso8859_1". The jar path is not in the key, so calls that differ only in
		// jarPath share the factory built by the first one.
		String key = buf.toString();	
		
		SiebelConnFactory factory = null;
		// Lookup and creation happen under one lock so that concurrent callers with the same
		// parameters get a single shared factory instance.
		synchronized(connFactoryMap) {
			factory = (SiebelConnFactory) connFactoryMap.get(key);
			if(factory == null) {
				 
				SiebelManagedConnFactory m = new SiebelManagedConnFactory();
			
			
				m.setConnectString(connectString);
				m.setLanguage(lang);
				m.setTraceLevel(traceLevelInt);
				m.setJarPath(jarPath);
				m.setFileEncoding(encoding);
					
				try {
					// A failure to set the log writer is ignored and does not stop the factory
					// from being created.
					m.setLogWriter(new PrintWriter(System.out));
				} catch (ResourceException e2) { }
				
				try {
					factory = (SiebelConnFactory) m.createConnectionFactory(connMgr);
					// The factory is cached only after it is created, so a failed creation leaves
					// nothing in the map and the next call tries again.
					connFactoryMap.put (key, factory);
				} catch (ResourceException e1) {
					throw new ConnectionException("Failed.",e1);
				}
				
			}
		}			
		return factory;		
	}

	/**
	 * Convenience method for removing a reference to a Connection Factory from the cache. 
	 * If the same connection parameters are subsequently supplied to the getConnectionFactory methods
	 * then a new instance of the connection factory will be returned.
	 * @param connectString The connection string.
	 * @param jarPath The path where required Siebel jar files are contained.
	 * @param language The language.
	 * @param traceLevel The trace level.
	 * @throws ConnectionException
	 */
	public static void removeConnectionFactory(String connectString, 
								 			  String  jarPath,
								 			  String  language,
								 			  String  traceLevel) throws ConnectionException {
		// Uses the same default encoding as the matching getConnectionFactory overload, so it
		// removes the entry that overload created.
		removeConnectionFactory(connectString, jarPath, language, traceLevel, "iso8859_1");
	}	

	/**
	 * Remove a reference to a Connection Factory from the cache. 
	 * If the same connection parameters are subsequently supplied to the getConnectionFactory methods
	 * then a new instance of the connection factory will be returned.
	 * @param connectString The connection string.
	 * @param jarPath The path where required Siebel jar files are contained.
	 * @param language The language.
	 * @param traceLevel The trace level.
	 * @param fileEncoding The file encoding.
	 * @throws ConnectionException
	 */
	public static void removeConnectionFactory(String  connectString, 
											 String  jarPath,
											 String  language,
											 String  traceLevel,
											 String  fileEncoding) throws ConnectionException {
		Integer  traceLevelInt = new Integer(1);
		String  lang = "enu";
		String  encoding 	 = "iso8859_1";
		
		StringBuffer buf = new StringBuffer();
				
				
		if(connectString == null)
			throw new ConnectionException("Connection string required.");
		
		buf.append(connectString).append("/");		
		
		if(language != null)
			lang = language;
		buf.append(lang).append("/");
		
		if(traceLevel != null) {
			int tl = 1;
			try {
				tl = Integer.parseInt(traceLevel);
			} catch(NumberFormatException e) {
				// ignore and use default traceLevel
			}
			traceLevelInt = new Integer(tl);
		}
		buf.append(traceLevelInt.toString()).append("/");
		
		if (fileEncoding != null)
			encoding = fileEncoding;
		buf.append(encoding);
		
		// This key must be built exactly as in getConnectionFactory, with the same defaults, or
		// the entry will not be found and nothing is removed.
		String key = buf.toString();	
		
		synchronized(connFactoryMap) {
			connFactoryMap.remove(key);
		}

	}
	
	/**
	 * Retrieves user property from property list.
	 * @param properties The properties.
	 * @return The user name.
	 */
	public static String getUser(Properties properties) {
		return properties.getProperty(PROP_USER);
	}
	
	/**
	 * Retrieves password property from property list.
	 * @param properties The properties.
	 * @return The password.
	 */
	public static String getPassword(Properties properties) {
		return properties.getProperty(PROP_PASSWORD);
	}
	
	
	/**
	 * Convenience method for obtaining a connection factory.
	 * @param properties A properties collection containing the needed connection attributes.
	 * @return The connection factory.
	 * @throws ConnectionException
	 */
	public static SiebelConnFactory getConnectionFactory(Properties properties) throws ConnectionException {
		String jndiBindingName = properties.getProperty(PROP_JNDI_BINDING_PATH);
		// A JNDI binding path takes precedence, and all other connection properties are then
		// ignored.
		if(jndiBindingName != null) {
			return getConnectionFactory(jndiBindingName);
		}
		else {
			String connectString = properties.getProperty(PROP_CONN_STRING);
			String traceLevel = properties.getProperty(PROP_TRACE_LEVEL);
			String jarPath = properties.getProperty(PROP_JAR_PATH);
			String language = properties.getProperty(PROP_LANG);	
			String fileEncoding = properties.getProperty(PROP_FILE_ENCODING);		
					
			return getConnectionFactory(connectString, jarPath, language, traceLevel, fileEncoding);
		}
	}
	
	/**
	 * Convenience method for obtaining a connection (SiebelConn).
	 * @param connFactory A connection factory.
	 * @param properties A properties collection containing the needed connection attributes.
	 * @return The connection.
	 * @throws ConnectionException
	 */
	public static SiebelConn getConnection(SiebelConnFactory connFactory, Properties properties) throws ConnectionException {
		String user = properties.getProperty(PROP_USER);
		String password = properties.getProperty(PROP_PASSWORD);
		SiebelConn conn;
		try {
			// User and password are passed as found and are null when the properties lack them.
			conn = connFactory.getConnection(user, password);
		} catch (ResourceException e) {
			throw new ConnectionException("Failed.",e);
		}	
		return conn;
	}
	
	/**
	 * Returns a collection of connection properties and their values.
	 * @param connectString The connection string.
	 * @param jarPath The path where required Siebel jar files are contained.
	 * @param language The language.
	 * @param traceLevel The trace level.
	 * @param user The user name.
	 * @param password The password.
	 * @return The connection properties.
	 */
	public static Properties getConnectionProperties(String connectString, 
									  				String jarPath, 
									  				String language, 
									  				String traceLevel,
									  				String user,
									  				String password) {
		return getConnectionProperties(connectString, jarPath, language, traceLevel, "iso8859_1", user, password);
	}

	/**
	 * Returns a collection of connection properties and their values.
	 * @param connectString The connection string.
	 * @param jarPath The path where required Siebel jar files are contained.
	 * @param language The language.
	 * @param traceLevel The trace level.
	 * @param fileEncoding The file encoding.
	 * @param user The user name.
	 * @param password The password.
	 * @return The connection properties.
	 */
	public static Properties getConnectionProperties(String connectString, 
									  String jarPath, 
									  String language, 
									  String traceLevel,
									  String  fileEncoding,
									  String user,
									  String password) {
		Properties properties = new Properties();
		
		// Properties rejects null values, so connectString, jarPath, user, password and traceLevel
		// must all be non-null or this method throws NullPointerException.
		properties.setProperty(PROP_CONN_STRING, connectString);
		properties.setProperty(PROP_JAR_PATH, jarPath);
		properties.setProperty(PROP_USER, user);
		properties.setProperty(PROP_PASSWORD, password);
		// Only language and file encoding get defaults here, and these match the defaults used to
		// build the cache key.
		if (language == null)
			properties.setProperty(PROP_LANG, "enu");
		else
			properties.setProperty(PROP_LANG, language);
		properties.setProperty(PROP_TRACE_LEVEL, traceLevel);
		if (fileEncoding == null)
			properties.setProperty(PROP_FILE_ENCODING, "iso8859_1");
		else
			properties.setProperty(PROP_FILE_ENCODING, fileEncoding);
		
		return properties;
	}				

	/**
	 * Returns an array of ConnectionPropertyInfo objects which describe the properties which can be set.
	 * @return The connection property descriptions.
	 */
	public static ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		ConnectionPropertyInfo cpi = new ConnectionPropertyInfo(PROP_CONN_STRING,null);
		cpi.setRequired(true);
		cpi.setDescription("Connection string.");
		
		ConnectionPropertyInfo cpi2 = new ConnectionPropertyInfo(PROP_USER,null);
		cpi2.setRequired(true);
		cpi2.setDescription("User login name.");
		
		ConnectionPropertyInfo cpi3 = new ConnectionPropertyInfo(PROP_PASSWORD,null);
		cpi3.setRequired(true);
		cpi3.setDescription("Password.");

		ConnectionPropertyInfo cpi4 = new ConnectionPropertyInfo(PROP_LANG,"enu");
		cpi4.setRequired(false);
		cpi4.setDescription("Language.");

		// The default "1" matches the fallback used when a trace level cannot be parsed.
		ConnectionPropertyInfo cpi5 = new ConnectionPropertyInfo(PROP_TRACE_LEVEL,"1");
		cpi5.setRequired(false);
		cpi5.setDescription("Trace Level. Valid values are 0,1,2,3.");

		ConnectionPropertyInfo cpi6 = new ConnectionPropertyInfo(PROP_JAR_PATH,null);
		cpi6.setRequired(false);
		cpi6.setDescription("Directory path on server where Siebel client libraries are located.");
		
		ConnectionPropertyInfo cpi7 = new ConnectionPropertyInfo(PROP_FILE_ENCODING,null);
		cpi7.setRequired(false);
		cpi7.setDescription("File encoding for Siebel client.");

		// The required properties come first, followed by the optional ones.
		return new ConnectionPropertyInfo[] {cpi, cpi2, cpi3, cpi4, cpi5, cpi6, cpi7};
	}

}
