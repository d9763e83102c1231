package com.ibm.wps.datastore;

import java.util.Enumeration;
import java.util.Locale;

/**
 * A ServerInfo object stores information about another Portal Server. 
 */
public interface ServerInfo extends Resource {
	
	/**
	 * The minimum value for a component ID that can be assigned by a user for federation purposes.
	 */
	public final int COMPONENT_FEDERATION_MIN_VALUE = 0;
	
	/**
	 * The maximum value for a component ID that can be assigned by a user for federation purposes.
	 */
	public final int COMPONENT_FEDERATION_MAX_VALUE = 99999;

	// Define some types
	/**
	 * WebSphere Portal v5.1.0 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V5100 = 105100;

	/**
	 * WebSphere Portal v5.1.0.1 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V5101 = 105101;

	/**
	 * WebSphere Portal v5.1.0.2 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V5102 = 105102;

	/**
	 * WebSphere Portal v5.1.0.3 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V5103 = 105103;

	/**
	 * WebSphere Portal v5.1.0.4 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V5104 = 105104;

	/**
	 * WebSphere Portal v5.1.0.5 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V5105 = 105105;

	/**
	 * WebSphere Portal v6.0.0 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V6000 = 106000;
	
	/**
	 * WebSphere Portal v6.0.0.1 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V6001 = 106001;

	/**
	 * WebSphere Portal v6.0.1.0 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V6010 = 106010;

	/**
	 * WebSphere Portal v6.0.1.1 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V6011 = 106011;

    /**
	 * WebSphere Portal v6.0.2.0 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V6020 = 106020;
	
	/**
	 * WebSphere Portal v6.1.0.0 server.
	 */
	public final static int TYPE_WEBSPHERE_PORTAL_V6100 = 106100;


	/**
	 * Local virtual portal.
	 */
	public final static int TYPE_LOCAL_VIRTUAL_PORTAL = 200000;

	/**
	 * Returns the type of the server. The values are defined by the constant values
	 * TYPE_*
	 * 
	 * @return the server type
	 * @see #TYPE_WEBSPHERE_PORTAL_V5100
	 * @see #TYPE_LOCAL_VIRTUAL_PORTAL
	 */
	public int getServerType();

	/**
	 * Sets the type of the server.
	 * 
	 * @param serverType the Portal server type
	 */
	public void setServerType(int serverType);

	/**
	 * Gets the protocol.
	 * 
	 * @return the protocol
	 */
	public String getProtocol();

	/**
	 * Sets the protocol.
	 * 
	 * @param protocol the protocol
	 */
	public void setProtocol(String protocol);

	/**
	 * Gets the host name.
	 * 
	 * @return the host name
	 */
	public String getHost();

	/**
	 * Sets the host name.
	 * 
	 * @param host the host name
	 */
	public void setHost(String host);

	/**
	 * Gets the port.
	 * 
	 * @return the port
	 */
	public int getPort();

	/**
	 * Sets the port.
	 * 
	 * @param port the port
	 */
	public void setPort(int port);

	/**
	 * Gets the path
	 * 
	 * @return the path
	 */
	public String getPath();

	/**
	 * Sets the path
	 * 
	 * @param path the path
	 */
	public void setPath(String path);

	/**
	 * Checks if the communication is secure.
	 * 
	 * @return true, If the communication should be secure.
	 */
	public boolean usesSecureCommunication();

	/**
	 * Sets if secure communication should be used.
	 * 
	 * @param use true, if the communication should be secure.
	 */
	public void setSecureCommunication(boolean use);

	/**
	 * Gets the authentication method.
	 * 
	 * @return the authentication method
	 */
	public String getAuthentificationMethod();

	/**
	 * Sets the authentication method.
	 * 
	 * @param authentication the authentication method
	 */
	public void setAuthentificationMethod(String authentication);

	/**
	 * Gets the vault resource for this server.
	 * 
	 * @return the vault resource
	 */
	public String getVaultResource();

	/**
	 * Sets the vault resource for this server.
	 * 
	 * @param vr the vault resource
	 */
	public void setVaultResource(String vr);

	/**
	 * Gets the referenced virtual portal context.
	 * 
	 * @return the virtual portal context
	 */
	public String getReferencedVPContext();

	/**
	 * Sets the referenced virtual portal context.
	 * 
	 * @param vpc the virtual portal context
	 */
	public void setReferencedVPContext(String vpc);

	/**
	 * Resolves a specific server parameter.
	 * 
	 * @param name the name of the configuration parameter
	 * @return the value for the configuration parameter
	 */

	public String getParameter(String name);

	/**
	 * Sets the parameter for this server configuration.
	 * 
	 * @param name the parameter name
	 * @param value the parameter value
	 */
	public void setParameter(String name, String value);

	/**
	 * Returns a enumeration of all defined parameter names.
	 * 
	 * @return all parameter names
	 */
	public Enumeration<String> getParameterNames();

	/**
	 * Removes a specific parameter from the ServerInfo object
	 * 
	 * @param name 
	 */
	public void removeParameter(String name);

	/**
	 * Removes all parameters.
	 */
	public void removeParameters();

	/**
	 * Gets the server title for this locale
	 * @param l the locale
	 * @return the title
	 */
	public String getTitle(Locale l);

	/**
	 * Sets the server title for this locale
	 * @param l the locale
	 * @param title the title
	 */
	public void setTitle(Locale l, String title);

	/**
	 * Gets the server description for this locale
	 * @param l the locale
	 * @return the description
	 */
	public String getDescription(Locale l);

	/**
	 * Sets the server description for this locale
	 * @param l the locale
	 * @param description the description
	 */
	public void setDescription(Locale l, String description);

	/**
	 * Adds a locale and values
	 * @param l
	 * @param title the title
	 * @param description the description
	 */
	public void addLocale(Locale l, String title, String description);

	/**
	 * Adds a locale without values
	 * @param l
	 */
	public void addLocale(Locale l);

	/**
	 * Get all registered Locales.
	 * @return all locales
	 */
	public Enumeration<Locale> getLocales();

	/**
	 * Checks whether there are details for a specific locale
	 * 
	 * @param l the locale
	 * @return if locale is supported or not
	 */
	public boolean supportsLocale(Locale l);

	/**
	 * Removes all data for the specific locale.
	 * @param l the locale
	 */	
	public void removeLocale(Locale l);

	/**
	 * Removes the details for all locales.
	 */	
	public void removeLocales();

}
