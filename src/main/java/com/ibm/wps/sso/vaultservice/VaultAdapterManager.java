package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.vaultservice.exceptions.AdapterManagerException;
import com.ibm.wps.util.Properties;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class which manages the loading, initializing and destruction of
 * the Vault Adapter Types which will be used by the CredentialVault.
 */
public final class VaultAdapterManager {
/** Copyright */
private static final String COPYRIGHT =
      "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


private static final Logger logger = LogManager.getLogManager().getLogger(VaultAdapterManager.class);
private static final String LOGGER = "com.ibm.wps.sso.vaultservice";

/** The Vault Adapter Manager config file */
protected static final String DEFAULT_CONFIG_FILE = "VaultAdapters";

/**
 * Keys in the VaultAdapters properties. types lists the adapter type names. The others are
 * suffixes appended to a type name, so for type x the class is read from x.vaultadapter, the init
 * file from x.config, and the flags from x.readonly and x.manageresources.
 */
private static final String TYPES_KEY = "types";
private static final String VAULTADAPTER_KEY = ".vaultadapter";
private static final String CONFIG_KEY = ".config";
private static final String READONLY_KEY = ".readonly";
private static final String MANAGERESOURCES_KEY = ".manageresources";



//////////////////////////
// Instance Variables
//////////////////////////

/** Hashtable to store each Vault Adapter */
private Hashtable adapters = null;

/** Map to store map from vault adapter type to VaultAdapterConfig */
private Hashtable adapterConfigs = null;

/**
 * Default contructor for the VaultAdapterManager.
 */
public VaultAdapterManager() {
   // Both tables are keyed by adapter type name. Hashtable rejects null keys and values, so a null
   // type or a null adapter can never be stored.
   adapters = new Hashtable();
   adapterConfigs = new Hashtable();
}



/** Helper method to throw an exception because a property was missing */
private void handleMissingProperty(String theMissingKeySuffix, String theAdapterType, String methodName, boolean indLogging)
throws AdapterManagerException {
   // This method always ends by throwing, so callers never continue past it. The level 100 message
   // is logged even when detailed text logging is off.
   logger.message(100,
                  "handleMissingProperty",
                  CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3,
                  new Object[] { theMissingKeySuffix, DEFAULT_CONFIG_FILE, theAdapterType });
   if (indLogging) {
      logger.text(111,
                  "handleMissingProperty",
                  "The directive \"" + theMissingKeySuffix
                  + "\" was not specified in the config file!!");
   }
   throw new AdapterManagerException("The Vault Adapter Type "
                                     + theAdapterType
                                     + " could not be loaded.  The " + theMissingKeySuffix + " key was empty or not found");
}  //  end handleMissingProperty()





/** Helper method to load a Vault Adapter Type using the pass in info and the props
  * @throws AdapterManagerException     */
private void loadVaultAdapter(String type, Properties props)
throws AdapterManagerException  {
   // This is checked once, and every detailed text message in this method depends on it.
   boolean isLogging = logger.isLogging(111);
   logger.entry(112, "loadVaultAdapter", new Object[]{type, props});

   String classname = null;
   String propsFilename = null;
   String key = null;

   Boolean readOnlyBoolean = null;
   Boolean manageResourcesBoolean = null;
   VaultAdapterConfig vac = null;

   key = type + VAULTADAPTER_KEY;
   classname = props.getString(key);
   // Only the class name is required. A missing or empty value throws here, before any instance is
   // created.
   if ((null == classname) || (0 == classname.length()))  {
     handleMissingProperty(key, type, "loadVaultAdapter()", isLogging);
   }


   key = type + CONFIG_KEY;
   // The config file name is optional. When it is absent, null is passed unchanged to the
   // adapter's init.
   propsFilename = props.getString(key);
   if (isLogging) {
      logger.text(111,  "loadVaultAdapter",
               " Properties file is " + propsFilename + " for adapter type " + type);
   }


   key = type + READONLY_KEY;
   readOnlyBoolean = props.getBoolean(key);

   // When getBoolean gives null, the adapter defaults to read only (true) and a level 102 message
   // is logged.
   if (null == readOnlyBoolean) {
     if (isLogging) {
       logger.text(111, "loadVaultAdapter",
                   "No read only flag for adapter type " + type + ", defaulting to true"   );
     }
     logger.message(102, "loadVaultAdapter",
                     CredentialVaultMessages.NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1,
                     new Object[] { type } );
     readOnlyBoolean = Boolean.TRUE;
   }


   key = type + MANAGERESOURCES_KEY;
   manageResourcesBoolean = props.getBoolean(key);

   // When getBoolean gives null, managing resources defaults to false.
   if (null == manageResourcesBoolean) {
     if (isLogging) {
       logger.text(111, "loadVaultAdapter",
                   "No managing resources flag for adapter type " + type + ", defaulting to false"   );
     }
     logger.message(102, "loadVaultAdapter",
                     CredentialVaultMessages.NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1,
                     new Object[] { type } );
     manageResourcesBoolean = Boolean.FALSE;
   }



   if (isLogging) {
      logger.text(111, "loadVaultAdapter",
               "Gonna load vaultadapter type " + type
                     + " with classname " + classname
                     + ", props file " + propsFilename
                     + ", read only flag " + readOnlyBoolean
                     + ", and manage resources flag " + manageResourcesBoolean);
   }


   VaultAdapter aVaultAdapter = null;
   // Class.forName resolves the name through this class's loader, and newInstance needs a public
   // zero-argument constructor. Each failure below is logged and rethrown as
   // AdapterManagerException without the original exception as its cause.
   try {
      /* Create a copy of the VaultAdapter class defined in  the config file */
      java.lang.Object theObject = Class.forName(classname).newInstance();
      aVaultAdapter = (VaultAdapter) theObject;

   } catch (ClassCastException cce) {
      logger.message(100, "loadVaultAdapter",
                      CredentialVaultMessages.CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2,
                      new Object[] { type, ".vaultadapter" });
      if (isLogging) {
         logger.text(111, "loadVaultAdapter",
                     "The adapter type " + type + " class file does not extend from VaultAdapter!", cce);
      }
      throw new AdapterManagerException("The Class specified for " + type + VAULTADAPTER_KEY + " does not extend com.ibm.wps.sso.vaultservice.VaultAdapter.");
   } catch (ClassNotFoundException cnfe) {
      logger.message(100, "loadVaultAdapter",
                      CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2,
                      new Object[] { type, ".vaultadapter" });
      if (isLogging) {
         logger.text(111, "loadVaultAdapter",
                     "The adapter type " + type + " is not in the classpath!", cnfe);
      }
      throw new AdapterManagerException("The Class specified for " + type + VAULTADAPTER_KEY + " could not be found");
   } catch (IllegalAccessException iae) {
      logger.message(100, "loadVaultAdapter",
                      CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2,
                      new Object[] { type, ".vaultadapter" });
      if (isLogging) {
          logger.text(111, "loadVaultAdapter",
                      "Don't have access to type " + type + " zero argument constructor!", iae);
      }
      throw new AdapterManagerException("The Vault Adapter Manager does not have access to the zero-argument constructor for the Class specified for " + type + VAULTADAPTER_KEY);
   } catch (InstantiationException ie) {
      logger.message(100, "loadVaultAdapter",
                      CredentialVaultMessages.VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2,
                      new Object[] { type, ".vaultadapter" },  ie);
      if (isLogging) {
          logger.text(111, "loadVaultAdapter",
                      "Adapter type " + type + " is Abstract or something else!", ie);
      }
      throw new AdapterManagerException("The Vault Adapter Manager could not instantiate Vault Atapter Type " + type + VAULTADAPTER_KEY);
   }


   vac = new VaultAdapterConfigImpl(aVaultAdapter, type, readOnlyBoolean, manageResourcesBoolean);

   /* Now init the adapter, passing in the name of the props file */
   boolean wasSuccessful = false;

   // The config is attached before init, so it is already in place while the adapter initializes.
   aVaultAdapter.setConfig(vac);
   try {
     wasSuccessful = aVaultAdapter.init(propsFilename);
   } catch (Exception e) {
      logger.message(100, "loadVaultAdapter",
                      CredentialVaultMessages.INIT_VA_TYPE_COULD_NOT_LOADED_1,
                      new Object[] { type }, e);
      if (isLogging) {
         logger.text(111, "loadVaultAdapter",
                     "Exception caught while trying to init adapter type " + type
                     + ", the adapter could not be loaded", e);
      }
      throw new AdapterManagerException("VaultAdapterManager.loadVaultAdapter():  Exception caught while trying to init adapter type " + type + ", the adapter could not be loaded");
   }  //  end catch

   // Registration happens only after init returns true. A type listed twice is loaded again, and
   // the second instance replaces the first in both tables.
   if (wasSuccessful) {

     /* The VaultAdapter has been loaded an initialized, stick the adapter and its type
      * and the map from vault adapter type to VaultAdapterConfig into the Hashtables. */
     adapters.put(type, aVaultAdapter);
     adapterConfigs.put(type, vac);

     /* Get the name/version string from the adapter and give it to the logger */
     logger.message(102, "loadVaultAdapter",
                     CredentialVaultMessages.VA_TYPE_SUCCESSFULLY_LOADED_2,
                     new Object[] { type, aVaultAdapter.getVersion() });
     if (isLogging) {
        logger.text(111, "loadVaultAdapter",
                    "Vault Adapter Type " + type + " was successfully loaded:  "
                    + aVaultAdapter.getVersion());
     }  //  end if logging

     logger.exit(112, "loadVaultAdapter");

   } else {
     logger.message(100,
                     "loadVaultAdapter",
                     CredentialVaultMessages.VA_COULD_NOT_LOADED_1,
                     new Object[] { type });
     if (isLogging) {
        logger.text(111, "loadVaultAdapter",
                    "Vault Adapter Type " + type + " could not be loaded");
     }
     throw new AdapterManagerException("Vault Adapter Type " + type + " could not be loaded!");
   }  //  end else
} //  end loadVaultAdapter()


//////////////////////////////////////
// VaultAdapterManager methods
//////////////////////////////////////

/**
 * Initializes the Vault Adapter Manager.  This method tries to load all the vault
 * adapters specified in the given properties.
 *
 * @param props The properties containing the information for the vault adapters that should be loaded.
 */
protected void init(Properties props)
throws AdapterManagerException  {
   boolean isLogging = logger.isLogging(111);
   logger.entry(112, "init");



   // This is a comma-separated list of type names. For example, "x, y" yields the types "x" and
   // "y" after trimming.
   String types = props.getString(TYPES_KEY);
   if ((null == types) || (0 == types.length())) {
     logger.message(100, "init",
                     CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
     if (isLogging) {
       logger.text(111, "init",
                   "The admin didn't specify any Vault Implementation Types, bailing!");
     }

     /* Throw an AdapterManagerException, there are no VaultAdapter implementation
      * classes listed in the config file. */
     throw new AdapterManagerException("No Vault Adapter Implementation types were found.  Please enter 1 or more vault implementations");
   }


   StringTokenizer st = new StringTokenizer(types, ",");
   // A value of only commas, such as ",,", passes the empty check above but yields no tokens.
   if (0 >= st.countTokens()) {
     logger.message(100, "init",
                     CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
     if (isLogging) {
       logger.text(111, "init",
                   "The admin didn't specify any Vault Implementation Types, bailing!");
     }

     /* Throw an AdapterManagerException, there are no VaultAdapter implementation
      * classes listed in the config file. */
     throw new AdapterManagerException("No Vault Adapter Implementation types were found.  Please enter 1 or more vault implementations");
   }


   String currentType = null;
   while (st.hasMoreTokens()) {

     currentType = st.nextToken().trim();

     if (isLogging) {
       logger.text(111, "init",
                   "Attempting to load adapter type " + currentType   );
     }


     // The first type that fails throws out of init. Types after it are not tried, and types
     // before it stay registered.
     loadVaultAdapter(currentType, props);

   } // end while tokens remaining

   boolean isEmpty = adapters.isEmpty();
   if (isEmpty) {
     logger.message(100, "init",
                     CredentialVaultMessages.VA_IMPLEMENTATION_TYPES_NOT_FOUND_0);
     if (isLogging) {
        logger.text(111, "init",
                    "No adapters!  The Hashtable is empty!");
     }

     /* Throw an AdapterManagerException, there are no VaultAdapter implementation
      * classes listed in the config file. */
     throw new AdapterManagerException("No Vault Adapter Implementation types were found.  Please enter 1 or more vault implementations");
   }

   logger.exit(112, "init");

   return;

} // end init()



/**
 * Detroys the Vault Adapter Manager.   Each vault adapter destroyed.
 *
 */
protected void destroy()
{
  // Adapters are destroyed in Hashtable order, which is unspecified, and an exception from one
  // adapter stops the loop. The tables are not cleared, so getAdapter still returns destroyed
  // adapters.
  Iterator itr = this.adapters.values().iterator();
  while(itr.hasNext()) {
     VaultAdapter va = (VaultAdapter)itr.next();
     va.destroy();
  }
}

/**
 * Returns a VaultAdapter of the given vaultAdapterType.
 *
 * @param vaultAdapterType The vault adapter type (as specified in the VaultAdapters config) of the requested VaultAdapter.
 *
 * @return The vault adapter with the given vaultAdapterType; <code>null</code> if no vault adapter can be found.
 */
protected VaultAdapter getAdapter(String vaultAdapterType) {
  logger.entry(112, "getAdapter", vaultAdapterType);
  // Hashtable.get throws NullPointerException for a null type, and an unknown type gives null.
  VaultAdapter result = (VaultAdapter)adapters.get(vaultAdapterType);
  logger.exit(112, "getAdapter", result);
  return result;
}

/**
 * Returns the live table mapping type name to VaultAdapterConfig, so callers see later loads and
 * can change its contents.
 */
protected Map getAdapterConfigs()
{
	return adapterConfigs;
}
}  //  end class VaultAdapterManager
