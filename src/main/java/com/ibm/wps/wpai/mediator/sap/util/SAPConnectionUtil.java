/*
 * Builds and hands out SAP connection factories and connections from a set of named properties. A
 * factory comes either from a JNDI lookup, when the jndiBindingPath property is present, or from a
 * locally created managed factory. Local factories are cached per host, system number, language,
 * client and trace level, so callers with equal settings share one factory. Connections are then
 * opened from a factory with the user and password properties, which are not part of the cache
 * key.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.sap.DefaultConnectionManager;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.jca.sap.SAPManagedConnFactory;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class SAPConnectionUtil {
	
	public static String PROP_CLIENT_NUMBER="clientNumber";
	public static String PROP_USER="user";
	public static String PROP_PASSWORD="password";
	public static String PROP_LANG="language";
	public static String PROP_HOST_NAME="hostName";
	public static String PROP_SYSTEM_NUMBER="systemNumber";
	public static String PROP_TRACE_LEVEL="traceLevel";
	public static String PROP_JNDI_BINDING_PATH="jndiBindingPath";
	
	/**
	 * Cache of locally built factories keyed by "host/system/language/client/trace"; every access
	 * is synchronized on this map.
	 */
	private static Map connFactoryMap = new HashMap();
	/**
	 * One connection manager shared by every factory this class creates.
	 */
	private static DefaultConnectionManager connMgr = new DefaultConnectionManager();
	
	/**
	 * Looks up the connection factory bound at the given JNDI path.
	 * @param jndiBindingPath
	 * @throws ConnectionException
	 */
	public static SAPConnFactory getConnectionFactory(String jndiBindingPath) throws ConnectionException {
		Context ctx = null;
		try {
			// A new initial context is made per lookup and closed in the finally block whether or
			// not the lookup succeeds; a failure to close is ignored.
			ctx = new InitialContext();
			// PortableRemoteObject.narrow converts the looked-up object to the factory type, which
			// also covers objects bound as remote stubs.
			return (SAPConnFactory)PortableRemoteObject.narrow(ctx.lookup(jndiBindingPath), SAPConnFactory.class);
		} catch (NamingException e) {
			throw new ConnectionException(e.getMessage(), e);
		} finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException e) {
				}
			}
		}
	}
	
	public static SAPConnFactory getConnectionFactory(String hostName, String systemNumber, String clientNumber,
			String language, String traceLevel)
	throws ConnectionException {
		
		// Defaults used when no trace level or language is given; they also become part of the
		// cache key.
		Integer traceLevelInt = new Integer(1);
		String lang = "EN";
		StringBuffer sbuf = new StringBuffer();
		if (hostName == null) {
			throw new ConnectionException("Host name required.");
		}
		
		sbuf.append(hostName).append("/");
	
		if (systemNumber == null) {
			throw new ConnectionException("System number required.");
		}
		sbuf.append(systemNumber).append("/");
		
		if (language != null) {
			lang = language;
		}
		sbuf.append(lang).append("/");
		
		if (clientNumber == null) {
			throw new ConnectionException("Client number required.");
		}
		sbuf.append(clientNumber).append("/");
	
		// A trace level that does not parse as an integer falls back to 1, so "abc" and null both
		// give the key segment "1".
		if (traceLevel != null) {
			int tl = 1;
			try {
				tl = Integer.parseInt(traceLevel);
			} catch (Exception e) {}
			traceLevelInt = new Integer(tl);
		}
		sbuf.append(traceLevelInt.toString());

	
		// For example host "h1", system "00", no language, client "100" and trace "2" give the key
		// "h1/00/EN/100/2".
		String connKey = sbuf.toString();
		SAPConnFactory connFactory = null;
		// Lookup and creation happen under one lock so two threads with the same key cannot both
		// build a factory.
		synchronized (connFactoryMap) {
			connFactory = (SAPConnFactory)connFactoryMap.get(connKey);
			if (connFactory == null) {
				SAPManagedConnFactory sapmcf = new SAPManagedConnFactory();

				sapmcf.setClientNumber(clientNumber);
				sapmcf.setLanguage(lang);
				sapmcf.setHostName(hostName);
				sapmcf.setSystemNumber(systemNumber);
				sapmcf.setTraceLevel(traceLevelInt);
				
				try {
					sapmcf.setLogWriter(new PrintWriter(System.out));
				} catch (Exception e) {
				}
				
				try {
					connFactory = (SAPConnFactory)sapmcf.createConnectionFactory(connMgr);
					connFactoryMap.put(connKey, connFactory);
				} catch (Exception e) {
					// On failure nothing is cached, so a later call with the same settings tries
					// again.
					throw new ConnectionException("Failed.", e);
				}
			}
		}
	
		return connFactory;
	}
	
	public static String getUser(Properties props)
	{
		return props.getProperty(PROP_USER);
	}

	public static String getPassword(Properties props)
	{
		return props.getProperty(PROP_PASSWORD);
	}

	/**
	 * Uses jndiBindingPath first if specified otherwise uses other parameters.
	 */
	public static SAPConnFactory getConnectionFactory(Properties props) throws ConnectionException {
		// A JNDI path takes precedence; when it is set, all other connection properties are
		// ignored.
		String jndiBindingPath = props.getProperty(PROP_JNDI_BINDING_PATH);
		if (jndiBindingPath != null) {
			return getConnectionFactory(jndiBindingPath);
		}
		
		String clientNumber = props.getProperty(PROP_CLIENT_NUMBER);
		String hostName = props.getProperty(PROP_HOST_NAME);
		String systemNumber = props.getProperty(PROP_SYSTEM_NUMBER);
		String traceLevel = props.getProperty(PROP_TRACE_LEVEL);
		String language = props.getProperty(PROP_LANG);
		
		// A missing host, system number or client number makes this call fail with
		// ConnectionException.
		return getConnectionFactory(hostName, systemNumber, clientNumber, language, traceLevel);
	}
	
	public static SAPConn getConnection(SAPConnFactory connFactory, Properties props) throws ConnectionException {
		// User and password may be absent; they are then passed on as null.
		String user = props.getProperty(PROP_USER);
		String passwd = props.getProperty(PROP_PASSWORD);
		
		try {
			return connFactory.getConnection(user,passwd);
		} catch (Exception e) {
			throw new ConnectionException("Failed.",e);
		}
	}
	
	public static Properties getConnectionProperties(String clientNumber, String user, String passwd,
			String language, String hostName, String systemNumber, String traceLevel) {
		
		// Properties rejects null values, so every argument except language must be non-null or
		// setProperty throws NullPointerException.
		Properties props = new Properties();
		props.setProperty(PROP_CLIENT_NUMBER, clientNumber);
		props.setProperty(PROP_USER,user);
		props.setProperty(PROP_PASSWORD,passwd);
		if (language == null) {
			props.setProperty(PROP_LANG, "EN");
		} else {
			props.setProperty(PROP_LANG, language);
		}
		props.setProperty(PROP_HOST_NAME, hostName);
		props.setProperty(PROP_SYSTEM_NUMBER, systemNumber);
		props.setProperty(PROP_TRACE_LEVEL, traceLevel);
		return props;
	}
	
	public static ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		ConnectionPropertyInfo cpi = new ConnectionPropertyInfo(PROP_CLIENT_NUMBER, null);
		cpi.setRequired(true);
		cpi.setDescription("Client number.");
		// Entries appear in the same order as getConnectionProperties sets them, and only language
		// is optional, with default "EN"; jndiBindingPath has no entry here.
		ConnectionPropertyInfo[] arr = new ConnectionPropertyInfo[7];
		arr[0] = cpi;
		cpi = new ConnectionPropertyInfo(PROP_USER, null);
		cpi.setRequired(true);
		cpi.setDescription("User login name.");
		arr[1] = cpi;
		cpi = new ConnectionPropertyInfo(PROP_PASSWORD, null);
		cpi.setRequired(true);
		cpi.setDescription("Password.");
		arr[2] = cpi;
		cpi = new ConnectionPropertyInfo(PROP_LANG, "EN");
		cpi.setRequired(false);
		cpi.setDescription("Language.");
		arr[3] = cpi;
		cpi = new ConnectionPropertyInfo(PROP_HOST_NAME, null);
		cpi.setRequired(true);
		cpi.setDescription("Machine name of the SAP server");
		arr[4] = cpi;
		cpi = new ConnectionPropertyInfo(PROP_SYSTEM_NUMBER, null);
		cpi.setRequired(true);
		cpi.setDescription("System number.");
		arr[5] = cpi;
		cpi = new ConnectionPropertyInfo(PROP_TRACE_LEVEL, null);
		cpi.setRequired(true);
		cpi.setDescription("Trace Level. Valid values are 0,1,2,3.");
		arr[6] = cpi;
		
		return arr;
	}
	
}
