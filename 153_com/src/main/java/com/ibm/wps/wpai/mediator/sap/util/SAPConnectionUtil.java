/*
 * Resolves SAP connection factories and opens connections from connection settings. A factory
 * comes from a JNDI lookup when the properties name a binding path. Otherwise it is built from
 * host, system number, client, language and trace level, and kept in a static map keyed by those
 * values so repeated calls reuse one factory. Connections are then taken from a factory with the
 * user and password from the same properties, so credentials never affect which factory is chosen.
 * Helpers also assemble such properties from strings and describe the accepted keys.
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

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class SAPConnectionUtil {
	/**
	 * key describing property for client number.
	 */
	public static String PROP_CLIENT_NUMBER = "clientNumber";
	/**
	 * key describing property for user login name.
	 */
	public static String PROP_USER = "user";
	/**
	 * key describing property for password;
	 */
	public static String PROP_PASSWORD = "password";
	/**
	 * key describing property for language.
	 */
	public static String PROP_LANG = "language";
	/**
	 * key describing property for hostname.
	 */
	public static String PROP_HOST_NAME = "hostName";

	/**
	 * key describing property for system number.
	 */
	public static String PROP_SYSTEM_NUMBER = "systemNumber";

	/**
	 * key describing property for trace level.
	 */
	public static String PROP_TRACE_LEVEL = "traceLevel";

	/**
	 * key describing jndi binding location for connection factory.
	 */
	public static String PROP_JNDI_BINDING_PATH = "jndiBindingPath";

	/**
	 * Cache of factories built here, keyed "host/system/language/client/trace"; access is
	 * synchronized on the map itself and no entry is ever removed.
	 */
	private static Map connFactoryMap = new HashMap();
	/**
	 * One manager shared by every factory this class builds, handed to createConnectionFactory.
	 */
	private static DefaultConnectionManager connMgr =
		new DefaultConnectionManager();

	/**
	 * gets a connection factory object from JNDI location.
	 */
	public static SAPConnFactory getConnectionFactory(String jndiName)
		throws ConnectionException {
		// Declared outside the try so the finally block can close the context whether the lookup
		// succeeds or fails.
		InitialContext ctx = null;
		try {
			ctx = new InitialContext();
			Object objRef = ctx.lookup(jndiName);
			// narrow converts the looked-up reference to SAPConnFactory in the RMI-IIOP manner
			// before the cast.
			return (SAPConnFactory) PortableRemoteObject.narrow(
				objRef,
				SAPConnFactory.class);
		} catch (NamingException e) {
			// JNDI failures surface as ConnectionException with the original exception as the
			// cause.
			throw new ConnectionException(e.getMessage(), e);
		} finally {
			if (ctx != null) {
				try {
					// A failure while closing is ignored so it cannot hide the returned factory or
					// the lookup exception.
					ctx.close();
				} catch (NamingException e) {
				}
			}
		}
	}

	/**
	 * get a connection factory object.
	 */
	public static SAPConnFactory getConnectionFactory(
		String hostName,
		String systemNum,
		String clientNum,
		String language,
		String traceLevel)
		throws ConnectionException {

		// Trace level defaults to 1 when absent or not parsable as an integer: "abc" gives 1, "3"
		// gives 3.
		int tracelvl = 1;
		if (traceLevel != null) {
			try {
				tracelvl = Integer.parseInt(traceLevel);
			} catch (Exception e) {
			}
		}
		Integer traceLvl = new Integer(tracelvl);
		// Defaulting before the key is built makes a null language and "EN" share the same cached
		// factory.
		String langCode = "EN";
		if (language != null)
			langCode = language;
		// build the key string for the connection factory
		StringBuffer buffer = new StringBuffer();
		// Required values are checked while the key is built, so a missing one throws before the
		// cache is touched.
		if (hostName == null)
			throw new ConnectionException("Host name required.");
		buffer.append(hostName).append("/");

		if (systemNum == null)
			throw new ConnectionException("System number required.");
		buffer.append(systemNum).append("/");

		buffer.append(langCode).append("/");

		if (clientNum == null)
			throw new ConnectionException("Client number required.");
		buffer.append(clientNum).append("/");

		// Example: host "h1", system "00", language null, client "100", trace null gives the key
		// "h1/00/EN/100/1".
		buffer.append(traceLvl.toString());
		String key = buffer.toString();
		SAPConnFactory connFactory = null;
		// see if it is in the map
		synchronized (connFactoryMap) {
			connFactory = (SAPConnFactory) connFactoryMap.get(key);
			if (connFactory == null) {
				// create it
				SAPManagedConnFactory managedConnFactory =
					new SAPManagedConnFactory();

				managedConnFactory.setClientNumber(clientNum);
				managedConnFactory.setLanguage(langCode);
				managedConnFactory.setHostName(hostName);
				managedConnFactory.setSystemNumber(systemNum);
				managedConnFactory.setTraceLevel(traceLvl);
				try {
					// Factory log output goes to standard out; a failure to set the writer is
					// ignored and creation continues.
					managedConnFactory.setLogWriter(new PrintWriter(System.out));
				} catch (Exception e) {
				}
				try {
					connFactory =
						(SAPConnFactory) managedConnFactory.createConnectionFactory(
							connMgr);
					// Stored only after creation succeeds, so a failed attempt is retried on the
					// next call with that key.
					connFactoryMap.put(key, connFactory);
				} catch (Exception e) {
					throw new ConnectionException("Failed.", e);
				}
			}
		}
		return connFactory;
	}
	/**
	 * get user name.
	 */
	public static String getUser(Properties props) {
		return props.getProperty(PROP_USER);
	}
	/**
	 * get password.
	 */
	public static String getPassword(Properties props) {
		return props.getProperty(PROP_PASSWORD);
	}

	/**
	 * gets connection factory from properties.
	 */
	public static SAPConnFactory getConnectionFactory(Properties props)
		throws ConnectionException {

		// first see if there is a jndi name
		String jndiName = props.getProperty(PROP_JNDI_BINDING_PATH);
		if (jndiName != null) {
			// A binding path takes precedence; host, system, client, language and trace are then
			// not read at all.
			return getConnectionFactory(jndiName);
		}
		String clientNum = props.getProperty(PROP_CLIENT_NUMBER);
		String hostName = props.getProperty(PROP_HOST_NAME);
		String systemNum = props.getProperty(PROP_SYSTEM_NUMBER);
		String traceLevel = props.getProperty(PROP_TRACE_LEVEL);
		String lang = props.getProperty(PROP_LANG);

		return getConnectionFactory(
			hostName,
			systemNum,
			clientNum,
			lang,
			traceLevel);
	}
	/**
	 * gets a connection from a factory.
	 */
	public static SAPConn getConnection(
		SAPConnFactory connFactory,
		Properties connProperties)
		throws ConnectionException {
		// A missing user or password is passed on to the factory as null.
		String userName = connProperties.getProperty(PROP_USER);
		String password = connProperties.getProperty(PROP_PASSWORD);
		try {

			// Any failure from the factory, checked or unchecked, is rewrapped as
			// ConnectionException.
			return connFactory.getConnection(userName, password);
		} catch (Exception e) {
			throw new ConnectionException("Failed.", e);
		}
	}

	/**
	 * gets properties from strings.
	 */
	public static Properties getConnectionProperties(
		String clientNum,
		String userName,
		String password,
		String language,
		String hostName,
		String systemNum,
		String traceLevel) {
		Properties props = new Properties();
		props.setProperty(PROP_CLIENT_NUMBER, clientNum);
		props.setProperty(PROP_USER, userName);
		props.setProperty(PROP_PASSWORD, password);
		// Language defaults to "EN" here just as in getConnectionFactory; the other values are
		// stored as given.
		if (language == null)
			props.setProperty(PROP_LANG, "EN");
		else
			props.setProperty(PROP_LANG, language);

		props.setProperty(PROP_HOST_NAME, hostName);
		props.setProperty(PROP_SYSTEM_NUMBER, systemNum);
		props.setProperty(PROP_TRACE_LEVEL, traceLevel);
		return props;

	}
	/**
	 * gets connection property information.
	 */
	public static ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		// Describes seven keys in a fixed order; language is the only one marked optional,
		// carrying the "EN" default that the factory method also applies.
		ConnectionPropertyInfo clientInfo =
			new ConnectionPropertyInfo(PROP_CLIENT_NUMBER, null);
		clientInfo.setRequired(true);
		clientInfo.setDescription("Client number.");

		ConnectionPropertyInfo userInfo =
			new ConnectionPropertyInfo(PROP_USER, null);
		userInfo.setRequired(true);
		userInfo.setDescription("User login name.");

		ConnectionPropertyInfo passwordInfo =
			new ConnectionPropertyInfo(PROP_PASSWORD, null);
		passwordInfo.setRequired(true);
		passwordInfo.setDescription("Password.");

		ConnectionPropertyInfo langInfo =
			new ConnectionPropertyInfo(PROP_LANG, "EN");
		langInfo.setRequired(false);
		langInfo.setDescription("Language.");

		ConnectionPropertyInfo hostInfo =
			new ConnectionPropertyInfo(PROP_HOST_NAME, null);
		hostInfo.setRequired(true);
		hostInfo.setDescription("Machine name of the SAP server");

		ConnectionPropertyInfo sysInfo =
			new ConnectionPropertyInfo(PROP_SYSTEM_NUMBER, null);
		sysInfo.setRequired(true);
		sysInfo.setDescription("System number.");

		ConnectionPropertyInfo traceInfo =
			new ConnectionPropertyInfo(PROP_TRACE_LEVEL, null);
		traceInfo.setRequired(true);
		traceInfo.setDescription("Trace Level. Valid values are 0,1,2,3.");

		return new ConnectionPropertyInfo[] {
			clientInfo,
			userInfo,
			passwordInfo,
			langInfo,
			hostInfo,
			sysInfo,
			traceInfo };
	}
}
