/*
 * Builds the set of vault adapters from configuration properties and keeps them keyed by adapter
 * type. init takes every property subset under the "vault." prefix and hands each to
 * loadVaultAdapter. That method reads the class, config file, read-only, resource-management and
 * domain settings, then instantiates the class by reflection through loadAdapterClass, which wraps
 * it in the matching proxy. Each adapter receives its configuration through setConfig before its
 * own init runs. Only an adapter whose init returns true is stored in the three tables, which
 * getAdapter, getAdapterConfigs and destroy then read.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.exceptions.AdapterManagerException;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * This class loads vault adapter properties from a configuration file and loads
 * the implementations of the specified classes.
 * <p>
 * The methods in this calls need to be thread safe as they will be called from
 * different threads once loaded usually from the Vault service.
 */
public final class VaultAdapterManager {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final Logger logger = LogManager.getLogManager().getLogger(VaultAdapterManager.class);

    /**
     * The default configuration file name
     */
    protected static final String DEFAULT_CONFIG_FILE = "VaultAdapters";

    /**
     * The prefix of all vault adapter keys in the configuration.
     */
    private static final String VAULT_PREFIX = "vault.";

    /**
     * The key for the class property for the vault adapter implementation
     * configuration properties.
     */
    private static final String CLASS_KEY = "class";

    /**
     * The key for the secondary properties file for the vault adapter
     * configuration properties.
     */
    private static final String CONFIG_KEY = "config";

    /**
     * The key for the read only flag of the vault adapter.
     */
    private static final String READONLY_KEY = "readonly";

    /**
     * The key for the manage resources flag of the vault adapter.
     */
    private static final String MANAGERESOURCES_KEY = "manageresources";

    /**
     * The key for the database domain of the vault adapter.
     */
    private static final String DOMAIN_KEY = "domain";

    /**
     * The collection of loaded vault adapters
     */
    private Hashtable adapters = new Hashtable();

    /**
     * The configurations of the loaded vault adapters, keyed by adapter type
     */
    private Hashtable adapterConfigs = new Hashtable();

    /**
     * Maps each adapter type to the DatabaseDomain resolved for it; it is written together with
     * the adapters and adapterConfigs entries, so all three tables share the same keys.
     */
    private HashMap domainMap = new HashMap();

    /**
     * Loads and registers one adapter from its property subset. A missing class setting, a load
     * error, an exception from init or a false result from init each throw
     * AdapterManagerException, and in those cases nothing is stored for that type.
     */
    private void loadVaultAdapter(Properties props) throws AdapterManagerException {

        final boolean trace = logger.isLogging(112);

        if (trace) {
            logger.entry(112,"loadVaultAdapter", props);
        }
        String adapterType = null;
        String className = null;
        String configFilename = null;
        String domainSetting = null;
        DatabaseDomain domain = null;
        Boolean readOnlyFlag = null;
        Boolean manageResourcesFlag = null;

        VaultAdapterInternal theAdapter = null;
        VaultAdapterConfigImpl adaptersConfig = null;

        // The subset's qualifier names the adapter type and becomes the key it is stored under; a
        // later successful load of the same type replaces the earlier entries in all three tables.
        adapterType = props.getQualifier();

        if (trace) {
            logger.text(112,"loadVaultAdapter", " Initializing adapter " + adapterType);
        }

        className = props.getString(VaultAdapterManager.CLASS_KEY);

        if (className == null) {
            // The full property name is rebuilt only for the message; for example, type "db" gives
            // "vault.db.class".
            String name = VAULT_PREFIX + adapterType + "." + CLASS_KEY;
            logger.message(100, "handleMissingProperty", CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3, new Object[] { name, DEFAULT_CONFIG_FILE, adapterType });
            throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3, new Object[] {
                            name, DEFAULT_CONFIG_FILE, adapterType });

        } else {

            // No default is applied here; whatever getString returns, including null, goes
            // unchanged to the adapter's init.
            configFilename = props.getString(VaultAdapterManager.CONFIG_KEY);

            if (trace) {
                logger.text(112,"loadVaultAdapter", " Properties file is " + configFilename + " for adapter type " + adapterType);
            }

            readOnlyFlag = props.getBoolean(VaultAdapterManager.READONLY_KEY);
            if (null == readOnlyFlag) {
                if (logger.isLogging(102)) {
                    logger.message(102, "loadVaultAdapter", CredentialVaultMessages.NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1, new Object[] { adapterType });
                }
                // A missing read-only flag defaults to true, so an adapter without the setting is
                // treated as not writable.
                readOnlyFlag = Boolean.TRUE;
            }

            manageResourcesFlag = props.getBoolean(VaultAdapterManager.MANAGERESOURCES_KEY);
            if (null == manageResourcesFlag) {
                if (logger.isLogging(102)) {
                    logger.message(102, "loadVaultAdapter", CredentialVaultMessages.NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1, new Object[] { adapterType });
                }
                // A missing resource flag defaults to false, so the adapter is not treated as
                // creating or deleting resources.
                manageResourcesFlag = Boolean.FALSE;
            }

            domainSetting = props.getString(VaultAdapterManager.DOMAIN_KEY);
            if (domainSetting == null) {
                if (logger.isLogging(102)) {
                    logger.message(102, "loadVaultAdapter", CredentialVaultMessages.NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1, new Object[] { adapterType });
                }
                // An absent domain setting and one the factory cannot resolve both fall back to
                // DatabaseDomain.DOMAIN_RELEASE; an invalid value is only logged, not rejected.
                domain = DatabaseDomain.DOMAIN_RELEASE;
            } else {
                domain = DatabaseDomainFactory.getDatabaseDomain(domainSetting);
                if (domain == null) {
                    if (logger.isLogging(102)) {
                        logger.message(102, "loadVaultAdapter", CredentialVaultMessages.INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2, new Object[] { adapterType, domainSetting });
                    }
                    domain = DatabaseDomain.DOMAIN_RELEASE;
                }
            }

            if (trace) {
                logger.text(112,"loadVaultAdapter", "Load vault adapter type " + adapterType + " with classname " + className + ", props file " + configFilename + ", read only flag " + readOnlyFlag + ", domain setting " + domain.getDatabaseDomainID() + " and manage resources flag " + manageResourcesFlag);
            }

            // Throws AdapterManagerException if the class cannot be loaded or is not an adapter,
            // so the steps below run only with a wrapped instance.
            theAdapter = loadAdapterClass(className, adapterType);

            adaptersConfig = new VaultAdapterConfigImpl(theAdapter, adapterType, readOnlyFlag.booleanValue(), manageResourcesFlag.booleanValue(), domain);

            // setConfig must come before init, because both proxies' init methods write the
            // version into this configuration and VaultAdapterProxy reads the domain from it;
            // setConfig keeps only the first configuration it is given.
            theAdapter.setConfig(adaptersConfig);

            boolean isInitialised = false;
            try {
                // Any exception from the adapter's init is logged and wrapped together with the
                // adapter type; the adapter is then neither registered nor destroyed here.
                isInitialised = theAdapter.init(configFilename);
            } catch (Exception e) {
                
                logger.message(100, "loadVaultAdapter", CredentialVaultMessages.INIT_VA_TYPE_COULD_NOT_LOADED_1, new Object[] { adapterType }, e);
                
                throw new AdapterManagerException( CredentialVaultMessages.INIT_VA_TYPE_COULD_NOT_LOADED_1, new Object[] { adapterType }, e);
                
            }

            if (isInitialised) {

                // Registration happens only after init returns true, so getAdapter and destroy see
                // only initialised adapters.
                adapters.put(adapterType, theAdapter);
                adapterConfigs.put(adapterType, adaptersConfig);
                domainMap.put(adapterType, domain);

                if (logger.isLogging(102)) {
                    logger.message(102, "loadVaultAdapter", CredentialVaultMessages.VA_TYPE_SUCCESSFULLY_LOADED_2, new Object[] { adapterType, theAdapter.getVersion() });
                }
            } else {
                logger.message(100, "loadVaultAdapter", CredentialVaultMessages.VA_COULD_NOT_LOADED_1, new Object[] { adapterType });
                throw new AdapterManagerException(CredentialVaultMessages.VA_COULD_NOT_LOADED_1, new Object[] { adapterType });
            }
        }

        logger.exit(112,"loadVaultAdapter");
    }

    /**
     * Instantiates the named class through its public no-argument constructor and wraps it. A
     * legacy VaultAdapter goes into VaultAdapterProxy; anything else is cast to VaultAdapterDN and
     * goes into VaultAdapterDNProxy.
     */
    private VaultAdapterInternal loadAdapterClass(String classname, String name) throws AdapterManagerException {

        final boolean trace = logger.isLogging(112);

        if (trace) {
            logger.entry(112,"loadAdapterClass", classname, name);
        }
        Object adapter = null;

        VaultAdapterInternal theAdapter = null;

        try {

            // Class.forName resolves the name through this class's class loader, so the adapter
            // class must be visible to it.
            adapter = Class.forName(classname).newInstance();

            if (adapter instanceof VaultAdapter) {
                VaultAdapterProxy proxy = new VaultAdapterProxy((VaultAdapter) adapter);
                theAdapter = proxy;
            } else {
                // A class that implements neither interface fails this cast, and the
                // ClassCastException handler below reports that the class does not extend a vault
                // adapter.
                VaultAdapterDNProxy proxy = new VaultAdapterDNProxy((VaultAdapterDN) adapter);
                theAdapter = proxy;
            }

        } catch (ClassCastException ec) {

            logger.message(100, "loadVaultAdapter", CredentialVaultMessages.CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2, new Object[] { classname, name });
            throw new AdapterManagerException(CredentialVaultMessages.CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2, new Object[] { classname, name });

        } catch (ClassNotFoundException ex) {
            logger.message(100, "loadVaultAdapter", CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2, new Object[] { classname, name });
            throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2, new Object[] { classname, name });

        } catch (IllegalAccessException ia) {
            logger.message(100, "loadVaultAdapter", CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2, new Object[] { classname, name });
            throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2, new Object[] { classname, name });

        } catch (InstantiationException ie) {
            logger.message(100, "loadVaultAdapter", CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2, new Object[] { classname, name }, ie);
            throw new AdapterManagerException(CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2, new Object[] { classname, name }, ie);

        }
        if (trace) {
            logger.exit(112,"loadAdapterClass", theAdapter.getClass().getName());
        }
        return theAdapter;
    }

    /**
     * Initialise the vault adapter manager, store the configuration file that
     * is being used.
     * 
     * @throws AdapterManagerException
     */

    protected void init(Properties props) throws AdapterManagerException {
        final boolean trace = logger.isLogging(112);

        if (trace) {
            logger.entry(112,"init", props);
        }

        // Each element is the Properties subset for one adapter type below the "vault." prefix.
        // The loop stops at the first adapter that fails, and adapters loaded before that one stay
        // registered.
        Collection subprops = (Collection) props.getSubSets(VAULT_PREFIX);

        for (Iterator itr = subprops.iterator(); itr.hasNext();) {
            Properties adapterProps = (Properties) itr.next();

            loadVaultAdapter(adapterProps);

        }

        // An empty result, for example when no "vault." properties exist, is an error, so a
        // successful init always leaves at least one adapter.
        if (adapters.isEmpty()) {
            logger.message(100, "init", CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);

            throw new AdapterManagerException(CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
        }

        if (trace) {
            logger.exit(112,"loadVaultAdapter", adapters.values().toArray());
        }
    }

    /*
     * Cleans up the resources currently allocated. This calls the destroy
     * method on all loaded vault adapters.
     */
    protected void destroy() {

        final boolean trace = logger.isLogging(112);

        if (trace) {
            logger.entry(112,"destroy");
        }

        // Calls destroy on each registered adapter. The tables are not cleared, so getAdapter
        // still returns these adapters afterwards, and a runtime exception from one adapter's
        // destroy ends the loop.
        Collection vas = adapters.values();

        for (Iterator itr = vas.iterator(); itr.hasNext();) {
            VaultAdapterInternal entry = (VaultAdapterInternal) itr.next();
            entry.destroy();
        }

        if (trace) {
            logger.exit(112,"destroy");
        }
    }

    protected VaultAdapterInternal getAdapter(String adapterType) {
        final boolean trace = logger.isLogging(112);

        if (trace) {
            logger.entry(112,"getAdapter", adapterType);
        }

        // Returns null for a type that was never loaded or failed to load; a null type makes
        // Hashtable.get throw NullPointerException.
        VaultAdapterInternal adapter = (VaultAdapterInternal) adapters.get(adapterType);

        if (trace) {
            logger.exit(112,"getAdapter", adapter);
        }
        return adapter;
    }

    protected Map getAdapterConfigs() {

        // Returns the live table rather than a copy, so callers see later loads and can change its
        // entries; its values are the VaultAdapterConfigImpl instances passed to each adapter
        // through setConfig.
        return adapterConfigs;
    }

}
