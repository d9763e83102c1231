/*
 * Obtains PeopleSoft connection factories and connections from a Properties bag keyed by the PROP_
 * constants. getConnectionFactory(Properties) uses a JNDI lookup when a binding path is present.
 * Otherwise it builds a factory from the connection string, jar path and trace level, caching it
 * per connection string in a static map until removeConnectionFactory evicts it. getConnection
 * then signs on with the user and password from the same properties. getConnectionProperties and
 * getConnectionPropertyInfo produce and describe those keys.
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
 * Peoplesoft Connection utilities
 */
public class PeoplesoftConnectionUtil {
    
    /**
     * getConnectionProperties writes with these keys and the getters read with them, so both sides
     * stay in step only through these shared fields.
     */
    public static String PROP_CONN_STRING = "connectionString";
    public static String PROP_USER = "user";
    public static String PROP_PASSWORD = "password";
    public static String PROP_TRACE_LEVEL = "traceLevel";
    public static String PROP_JAR_PATH = "jarPath";
    public static String PROP_JNDI_BINDING_PATH = "jndiBindingPath";
    
    /**
     * Holds one factory per connection string, shared across all callers; every read, write and
     * removal synchronizes on the map itself.
     */
    private static Map connFactoryMap = new HashMap();
    
    /**
     * Each call does a fresh JNDI lookup and is not cached. Naming failures become
     * ConnectionException, and the context is always closed, with close errors ignored.
     */
    public static PSConnectionFactory getConnectionFactory(String jndiBindingPath) throws ConnectionException {
        InitialContext ctx = null;
        try {
            ctx = new InitialContext();
            Object objref = ctx.lookup(jndiBindingPath);
            return (PSConnectionFactory) PortableRemoteObject.narrow(objref, PSConnectionFactory.class);

        } catch (NamingException ne) {
            throw new ConnectionException(ne.getMessage(), ne);
        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException ne) {
                }
            }
        }
    }
    
    /**
     * The lookup and creation happen under one lock, so concurrent callers with the same string
     * share one factory. Only the connection string is the cache key: a later call with a
     * different jar path or trace level still gets the first factory.
     */
    public static PSConnectionFactory getConnectionFactory(String connectionString, String jarPath, String traceLevel) throws ConnectionException {
        
        PSConnectionFactory cf = null;
        
        synchronized (connFactoryMap) {
        
            cf = (PSConnectionFactory) connFactoryMap.get(connectionString);
            if ( cf == null) {
            	
	            // Handle traceLevel
	            Integer traceLevelInt = new Integer(1);
	            // The trace level defaults to 1 and stays 1 if the text is not an integer: "3"
	            // gives 3, "abc" or null gives 1.
	            if ( traceLevel != null) {
	                int trace = 1;
	                try {
	                    trace = Integer.parseInt(traceLevel);
	                } catch ( NumberFormatException nfe) {
	                }
	                traceLevelInt = new Integer(trace);
	            }
	            
	            PSManagedConnFactory mcf = new PSManagedConnFactory();
	            mcf.setConnectionString(connectionString);
	            mcf.setTraceLevel(traceLevelInt);
	            mcf.setJarPath(jarPath);
	            try {
	                cf = (PSConnectionFactory) mcf.createConnectionFactory();
	                // A factory is cached only after it is created without error; a
	                // ResourceException is wrapped and nothing is stored.
	                connFactoryMap.put(connectionString, cf);
	                
	            } catch (ResourceException re) {
	                throw new ConnectionException("Failed.", re);
	            }
        	}
        }
        return cf;
    }
    
    /**
     * A null string is rejected; removing an absent string does nothing. The next
     * getConnectionFactory for that string builds a new factory.
     */
    public static void removeConnectionFactory(String connectionString) throws ConnectionException {
        if ( connectionString == null) {
            throw new ConnectionException("Connection string required.");
        }
        synchronized (connFactoryMap) {
            connFactoryMap.remove(connectionString);
        }
    }
    
    public static PSConnectionFactory getConnectionFactory(Properties connectProperties) throws ConnectionException {

        String jndiBindingPath = connectProperties.getProperty(PROP_JNDI_BINDING_PATH);
        // A binding path takes precedence, and the connection string, trace level and jar path are
        // then ignored.
        if ( jndiBindingPath != null) {
            return getConnectionFactory(jndiBindingPath);
        } 
        
        // Get all the properties for the Peoplesoft connection factory.
        String connectionString = connectProperties.getProperty(PROP_CONN_STRING);
        String traceLevel = connectProperties.getProperty(PROP_TRACE_LEVEL);
        String jarPath = connectProperties.getProperty(PROP_JAR_PATH);

        return getConnectionFactory(connectionString, jarPath, traceLevel);
        
    }
    
    public static String getUser(Properties connectProperties) {
        return connectProperties.getProperty(PROP_USER);
    }
    
    public static String getPassword(Properties connectProperties) {
        return connectProperties.getProperty(PROP_PASSWORD);
    }
    
    /**
     * The user or password is null if that key is missing from the properties.
     */
    public static PSConnection getConnection(PSConnectionFactory factory, Properties connectProperties) throws ConnectionException {
        String user = connectProperties.getProperty(PROP_USER);
        String passwd = connectProperties.getProperty(PROP_PASSWORD);
        try {
            return (PSConnection) factory.getConnection(user, passwd); 
        } catch (ResourceException re) {
            throw new ConnectionException("Failed.", re);
        }
    }
    
    /**
     * Passes a certificate along with the credentials to the factory.
     */
    public static PSConnection getConnection(PSConnectionFactory factory, String user, String passwd, byte[] cert) throws ConnectionException {
        try {
            return (PSConnection) factory.getConnection(user, passwd, cert);
        } catch (ResourceException re) {
            throw new ConnectionException("Failed.", re);
        }
    }
    
    /**
     * Properties rejects null values with NullPointerException, so every argument must be
     * non-null. No binding path is set, so these properties always lead to the cached,
     * connection-string path.
     */
    public static Properties getConnectionProperties(String connectionString, String user, String password, String jarPath, String traceLevel) {
        Properties connectionProperties = new Properties();
        connectionProperties.setProperty(PROP_CONN_STRING, connectionString);
        connectionProperties.setProperty(PROP_USER, user); 
        connectionProperties.setProperty(PROP_PASSWORD, password); 
        connectionProperties.setProperty(PROP_JAR_PATH, jarPath);
        connectionProperties.setProperty(PROP_TRACE_LEVEL, traceLevel);
        return connectionProperties;
    }
    
    /**
     * Returns five entries in a fixed order. Only the trace level has a default, "1", which
     * matches the parse default above; the JNDI binding path is not listed.
     */
    public static ConnectionPropertyInfo[] getConnectionPropertyInfo() {
        
        ConnectionPropertyInfo connectionString = new ConnectionPropertyInfo(PROP_CONN_STRING, null);
        connectionString.setRequired(true);
        connectionString.setDescription("Connection string.");
        ConnectionPropertyInfo user = new ConnectionPropertyInfo(PROP_USER, null);
        user.setRequired(true);
        user.setDescription("User login name.");
        ConnectionPropertyInfo userPasswd = new ConnectionPropertyInfo(PROP_PASSWORD, null);
        userPasswd.setRequired(true);
        userPasswd.setDescription("Password.");
        ConnectionPropertyInfo traceLevel = new ConnectionPropertyInfo(PROP_TRACE_LEVEL, "1");
        traceLevel.setRequired(false);
        traceLevel.setDescription("Trace Level. Valid values are 0,1,2,3.");
        ConnectionPropertyInfo jarPath = new ConnectionPropertyInfo(PROP_JAR_PATH, null);
        jarPath.setRequired(false);
        jarPath.setDescription("Directory path on server where PeopleSoft JOA library is located.");
        
        ConnectionPropertyInfo[] connPropInfo = new ConnectionPropertyInfo[5];
        connPropInfo[0] = connectionString;
        connPropInfo[1] = user;
        connPropInfo[2] = userPasswd;
        connPropInfo[3] = traceLevel;
        connPropInfo[4] = jarPath;
        
        return connPropInfo;
    }
}
