package com.ibm.wps.services.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.exceptions.AdapterManagerException;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.util.Properties;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>
 * This class loads the different implementations of the Vault. These
 * implementations are specified in the properties as plugins. Each can
 * be identified by a unique type. This class handles loading of each of them
 * and keeps the mapping between the type (String) and the plugin itself (
 * <code>VaultAdapterInternal</code> object).
 * </p>
 */
public final class VaultAdapterManager
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final Logger logger = LogManager.getLogManager().getLogger(VaultAdapterManager.class);
	private static final String LOGGER = "com.ibm.wps.services.credentialvault";

	/**
	 * In this class the name only appears as a message argument, telling the reader which file a
	 * missing directive belongs in.
	 */
	protected static final String DEFAULT_CONFIG_FILE = "VaultAdapters";

	/**
	 * These are property keys: the comma-separated type list, then suffixes appended to each type
	 * name. For example, type "db" reads "db.vaultadapter", "db.config", "db.readonly" and
	 * "db.manageresources".
	 */
	private static final String TYPES_KEY = "types";
	private static final String VAULTADAPTER_KEY = ".vaultadapter";
	private static final String CONFIG_KEY = ".config";
	private static final String READONLY_KEY = ".readonly";
	private static final String MANAGERESOURCES_KEY = ".manageresources";

	/**
	 * Both tables are keyed by adapter type. Entries are added to both at the same time, and only
	 * after the adapter's init returned true, so the two tables always hold the same keys.
	 */
	private Hashtable adapters = null;
	private Hashtable adapterConfigs = null;

	/**
	 * Creates a manager with empty adapter and configuration tables.
	 */
	public VaultAdapterManager()
	{
		adapters = new Hashtable();
		adapterConfigs = new Hashtable();
	}

	/**
	 * <p>
	 * Private method that outputs a warning containing the Adapter class that
	 * couldn't be loaded due to a missing property.
	 * </p>
	 * 
	 * @param property
	 *          property name that was missing.
	 * @param adapterType
	 *          Adapter type being loaded
	 * @param debugMethod
	 *          name of the method that is requesting the handling of the missing
	 *          property checking
	 * @param logging
	 *          the logging flag calculated by the caller of this method
	 * @exception AdapterManagerException
	 *              always thrown to report the missing property
	 */

	private void handleMissingProperty(String property, String adapterType, String debugMethod, boolean logging)
			throws AdapterManagerException
	{
		// This method never returns normally; callers rely on the throw to stop loading the type.
		logger.message(100, "handleMissingProperty", CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3,
				new Object[] { property, DEFAULT_CONFIG_FILE, adapterType });
		if (logging)
		{
			logger.text(111, "handleMissingProperty", "The directive \"" + property + "\" was not specified in the config file!!");
		}
		throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3, new Object[] { property, DEFAULT_CONFIG_FILE, adapterType });
	}

	/**
	 * <p>
	 * Private method that creates an instance of the VaultAdapter requested
	 * type. It then sets it into the Adapters hashtable.
	 * </p>
	 * 
	 * @param adapterType
	 *          String containing the adapter type to be loaded
	 * @param props
	 *          Properties containing the configurations available for the
	 *          different Vault Adapters
	 * @exception AdapterManagerException
	 *              the class cannot be loaded for different reasons
	 */

	private void loadVaultAdapter(String adapterType, Properties props) throws AdapterManagerException
	{
		final String method = "loadVaultAdapter";
		final boolean LOGGING = logger.isLogging(111);
		logger.entry(112, method, new Object[] { adapterType, props });

		String adapterClassname = null;
		String propsFile = null;
		VaultAdapterConfigImpl config = null;
		VaultAdapterInternal adapterInstance = null;
		Boolean readOnly = null;
		Boolean manageResources = null;

		// get the name of the adapter class of this adapter type
		String key = adapterType + VAULTADAPTER_KEY;
		adapterClassname = props.getString(key);

		// An absent or empty class name aborts this type, and through init the whole load.
		if (null == adapterClassname || 0 == adapterClassname.length())
		{
			handleMissingProperty(key, adapterType, method + "()", LOGGING);
		}

		// get the configuration properties file name of this adapter type;
		// it is not checked and may be null
		propsFile = props.getString(adapterType + CONFIG_KEY);

		if (LOGGING)
		{
			logger.text(111, method, " Properties file is " + propsFile + " for adapter type " + adapterType);
		}

		// Missing flags are defaults, not errors: read-only defaults to true and manage-resources
		// to false, each reported with a message.
		readOnly = props.getBoolean(adapterType + READONLY_KEY);
		if (null == readOnly)
		{
			if (LOGGING)
			{
				logger.text(111, method, "No read only flag for adapter type " + adapterType + ", defaulting to true");
			}
			logger.message(102, method, CredentialVaultMessages.NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1,
					new Object[] { adapterType });
			readOnly = Boolean.TRUE;
		}

		manageResources = props.getBoolean(adapterType + MANAGERESOURCES_KEY);
		if (null == manageResources)
		{
			if (LOGGING)
			{
				logger.text(111, method, "No managing resources flag for adapter type " + adapterType
						+ ", defaulting to false");
			}
			logger.message(102, method, CredentialVaultMessages.NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1,
					new Object[] { adapterType });
			manageResources = Boolean.FALSE;
		}

		if (LOGGING)
		{
			logger.text(111, method, "Gonna load vaultadapter type " + adapterType + " with classname "
					+ adapterClassname + ", props file " + propsFile + ", read only flag " + readOnly
					+ ", and manage resources flag " + manageResources);
		}

		// Each failure below is logged and rethrown as AdapterManagerException carrying the type
		// and key suffix. Nothing is registered for the type.
		try
		{
			// try to load the plugin class
			Object adapterObj = Class.forName(adapterClassname).newInstance();
			
			// Any object that is not a VaultAdapter is cast to VaultAdapterDN. A class
			// implementing neither fails that cast and is reported as not extending VaultAdapter.
			if (adapterObj instanceof VaultAdapter)
			{
				adapterInstance = new VaultAdapterProxy((VaultAdapter) adapterObj);
			}
			else
			{
				adapterInstance = new VaultAdapterDNProxy((VaultAdapterDN) adapterObj);
			}
			
		}
		catch (ClassCastException ex)
		{
			logger.message(100, method, CredentialVaultMessages.CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2,
					new Object[] { adapterType, VAULTADAPTER_KEY });
			if (LOGGING)
			{
				logger.text(111, method, "The adapter type " + adapterType
						+ " class file does not extend from VaultAdapter!", ex);
			}
			throw new AdapterManagerException(CredentialVaultMessages.CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2,
					new Object[] { adapterType, VAULTADAPTER_KEY });
		}
		catch (ClassNotFoundException ex)
		{
			logger.message(100, method,
					CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2, new Object[] { adapterType,
							VAULTADAPTER_KEY });
			if (LOGGING)
			{
				logger.text(111, method, "The adapter type " + adapterType + " is not in the classpath!", ex);
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2, new Object[] { adapterType, VAULTADAPTER_KEY });
		}
		catch (IllegalAccessException ex)
		{
			logger.message(100, method,
					CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2, new Object[] { adapterType,
							VAULTADAPTER_KEY });
			if (LOGGING)
			{
				logger.text(111, method, "Don't have access to type " + adapterType + " zero argument constructor!",
						ex);
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2,
					new Object[] { adapterType, VAULTADAPTER_KEY });
		}
		catch (InstantiationException ex)
		{
			// Raised for abstract classes, interfaces or classes without a no-argument
			// constructor. Unlike the handlers above, this one passes the cause on.
			logger.message(100, method,
					CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2,
					new Object[] { adapterType, VAULTADAPTER_KEY }, ex);
			if (LOGGING)
			{
				logger.text(111, method, "Adapter type " + adapterType + " is Abstract or something else!", ex);
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2,
					new Object[] { adapterType, VAULTADAPTER_KEY }, ex);
		}

		// The config is attached before init, so the adapter already has its type and flags while
		// initializing. The proxy keeps only the first config it is given.
		config = new VaultAdapterConfigImpl(adapterInstance, adapterType, readOnly, manageResources);
		adapterInstance.setConfig(config);
		boolean initialized = false;

		try
		{
			// propsFile may be null here. An exception from init is wrapped, and a false return is
			// failure below. Either way the adapter is never registered, and so destroy() never
			// reaches it.
			initialized = adapterInstance.init(propsFile);
		}
		catch (Exception ex)
		{
			logger.message(100, method, CredentialVaultMessages.INIT_VA_TYPE_COULD_NOT_LOADED_1, new Object[] { adapterType }, ex);
			if (LOGGING)
			{
				logger.text(111, method, "Exception caught while trying to init adapter type " + adapterType
						+ ", the adapter could not be loaded", ex);
			}
			throw new AdapterManagerException(CredentialVaultMessages.INIT_VA_TYPE_COULD_NOT_LOADED_1,
					new Object[] { adapterType }, ex);
		}

		if (initialized)
		{
			adapters.put(adapterType, adapterInstance);
			adapterConfigs.put(adapterType, config);
			logger.message(102, method, CredentialVaultMessages.VA_TYPE_SUCCESSFULLY_LOADED_2, new Object[] {
					adapterType, adapterInstance.getVersion() });
			if (LOGGING)
			{
				logger.text(111, method, "Vault Adapter Type " + adapterType + " was successfully loaded:  "
						+ adapterInstance.getVersion());
			}
		}
		else
		{
			logger.message(100, method, CredentialVaultMessages.VA_COULD_NOT_LOADED_1,
					new Object[] { adapterType });
			if (LOGGING)
			{
				logger.text(111, method, "Vault Adapter Type " + adapterType + " could not be loaded");
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_COULD_NOT_LOADED_1, new Object[] { adapterType });
		}
		logger.exit(112, "loadVaultAdapter");
	}

	/**
	 * <p>
	 * Loads every adapter type listed in the properties.
	 * </p>
	 * 
	 * <p>
	 * The type and classname for the different adapter types are stores in the
	 * Properties files.
	 * </p>
	 * 
	 * @exception AdapterManagerException
	 *              when the adapter types are not specified or empty, or an
	 *              adapter cannot be loaded
	 */

	protected void init(Properties props) throws AdapterManagerException
	{
		final String method = "init";
		final boolean LOGGING = logger.isLogging(111);
		logger.entry(112, method);

		// The value is a comma-separated list, e.g. "db, ldap". If it is absent or empty, init
		// fails before any adapter is loaded.
		String adapterTypeNames = props.getString(TYPES_KEY);
		if ((null == adapterTypeNames) || (0 == adapterTypeNames.length()))
		{
			// no adapter types configured
			logger.message(100, method, CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
			if (LOGGING)
			{
				logger.text(111, method, "The admin didn't specify any Vault Implementation Types, bailing!");
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
		}

		// Extract the plugins and load them
		StringTokenizer st = new StringTokenizer(adapterTypeNames, ",");
		// A value made only of delimiters, such as ",,", passes the length check but yields no
		// tokens.
		if (0 >= st.countTokens())
		{
			// no adapter types configured
			logger.message(100, method, CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
			if (LOGGING)
			{
				logger.text(111, method, "The admin didn't specify any Vault Implementation Types, bailing!");
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
		}

		while (st.hasMoreTokens())
		{
			// Trimmed so that "db, ldap" looks up "ldap.vaultadapter" rather than "
			// ldap.vaultadapter". A repeated type is loaded again, and the later instance replaces
			// the earlier one in both tables.
			String nextType = st.nextToken().trim();

			if (LOGGING)
			{
				logger.text(111, method, "Attempting to load adapter type " + nextType);
			}

			// Failures are not caught here: the first failing type aborts init and leaves the
			// types loaded before it in the tables.
			loadVaultAdapter(nextType, props);
		}

		// make sure that something was loaded, if nothing was loaded then fail
		if (adapters.isEmpty())
		{
			logger.message(100, method, CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
			if (LOGGING)
			{
				logger.text(111, method, "No adapters!  The Hashtable is empty!");
			}
			throw new AdapterManagerException(CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
		}

		logger.exit(112, "loadVaultAdapter");
	}

	/**
	 * <p>
	 * Notify every <code>VaultAdapter</code> in the adapter table that they
	 * should destroy themselves.
	 * </p>
	 */
	protected void destroy()
	{
		// Only adapters whose init succeeded are in the table. An exception from one destroy()
		// stops the loop for the remaining adapters.
		for (Iterator adapterIt = adapters.values().iterator(); adapterIt.hasNext();)
			((VaultAdapterInternal) (adapterIt.next())).destroy();
	}

	/**
	 * <p>
	 * This method returns the adapter of the requested type. It queries the
	 * internal data structure for the adapter.
	 * </p>
	 * 
	 * @param adapterType
	 *          a String containing the type of the adapter requested
	 * @return an VaultAdapter object or null if the adapter type is invalid
	 */
	protected VaultAdapterInternal getAdapter(String adapterType)
	{
		logger.entry(112, "getAdapter", adapterType);
		// Returns null for an unknown type; a null type makes Hashtable throw
		// NullPointerException.
		VaultAdapterInternal adapter = (VaultAdapterInternal) adapters.get(adapterType);
		logger.exit(112, "getAdapter", adapter);
		return adapter;
	}

	/**
	 * <p>
	 * Return the different available adapters' configuration
	 * </p>
	 */
	protected Map getAdapterConfigs()
	{
		// Returns the live table, keyed by type with VaultAdapterConfigImpl values, so changes
		// made by callers affect this manager.
		return adapterConfigs;
	}

}
